// Stand-in for the image loader's display options and their builder (Universal Image Loader's DisplayImageOptions).
package q9;

public class b_2 {
    public b_2(b_3 options, Object unused) {
    }

    public static class b_3 {
        public int a;
        public int b;
        public boolean c;
        public int e;
        public boolean f;
    }
}
