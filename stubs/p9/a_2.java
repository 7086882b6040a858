// Stand-in for the image loader's memory cache (Universal Image Loader's LruMemoryCache): its size limit in bytes.
package p9;

public class a_2 {
    public a_2(int maxSize) {
    }
}
