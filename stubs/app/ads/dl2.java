// Stand-in for an AdMob internal holder (obfuscated app.ads.dl2).
package app.ads;

public class dl2 {

    public Object b;
}
