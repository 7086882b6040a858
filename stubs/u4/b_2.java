// Stand-in for AdMob's InitializationStatus (obfuscated u4.b_2).
package u4;

public class b_2 {
}
