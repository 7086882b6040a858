// Stand-in for AdMob's NativeAd (obfuscated d5.b_2): never delivered by the stand-in loader.
package d5;

public abstract class b_2 {

    public interface c_2 {

        void a(b_2 nativeAd);
    }
}
