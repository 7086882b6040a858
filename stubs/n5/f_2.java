// Stand-in for Play services' availability helper (obfuscated n5.f_2).
package n5;

public class f_2 {
}
