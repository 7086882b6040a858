// Stand-in for the image loader configuration and its builder (Universal Image Loader's ImageLoaderConfiguration).
package q9;

import android.content.Context;

import java.util.concurrent.Executor;

public class d_2 {
    /**
     * Keeps none of the builder's settings, which the library's configuration copies.
     */
    public d_2(b_2 builder, Object unused) {
    }

    public static class b_2 {
        public final Context a;
        public int b;
        public int c;
        public Executor d;
        public Executor e;
        public boolean f;
        public boolean g;
        public int h;
        public p9.a_2 i;
        public n9.b_2 j;
        public com.bumptech.glide.manager.f_2 k;
        public t9.a_2 l;
        public s9.a_2 m;
        public q9.b_2 n;

        public b_2(Context context) {
            this.a = context.getApplicationContext();
        }
    }
}
