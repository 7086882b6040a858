// Stand-in for AdMob's AdError (obfuscated p4.a_2).
package p4;

public class a_2 {
}
