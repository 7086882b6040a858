// Stand-in for AdMob's internal flag table (obfuscated app.ads.yi); flags are never read.
package app.ads;

public class yi {

    public static si p;
    public static si o;
    public static si q;
    public static si v1;
    public static si W7;
    public static si Y7;
    public static si E1;
    public static si e7;
}
