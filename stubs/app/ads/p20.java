// Stand-in for AdMob's internal video overlay (obfuscated app.ads.p20); only never-run cases name it.
package app.ads;

import android.view.View;

public class p20 implements k20 {

    public View s;
    public Monitor u;

    public void d() {
    }

    public void h() {
    }

    public void e(String what, String extra) {
    }

    public void c(String event, String[] params) {
    }

    public static class Monitor {

        public void b() {
        }
    }
}
