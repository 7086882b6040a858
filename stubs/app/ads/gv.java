// Stand-in for AdMob's native-ad listener wrapper (obfuscated app.ads.gv): never called, as no native ad is delivered.
package app.ads;

public class gv {

    public gv(d5.b_2.c_2 listener) {
    }
}
