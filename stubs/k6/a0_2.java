// Stand-in for the measurement service's flag table (obfuscated k6.a0_2); the flags are plain markers.
package k6;

public class a0_2 {

    public static a0_2 C0;
    public static a0_2 E0;
    public static a0_2 J0;
    public static a0_2 L0;
    public static a0_2 m0;
}
