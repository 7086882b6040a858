// Stand-in for AdMob's FullScreenContentCallback (i dismissed, j failed to show, k shown), also the bubble callback base (e/f/g/h).
package android.support.v4.media;

import app.bubble.Position;

public class b_2 {

    public void i() {
    }

    public void j(p4.a_2 error) {
    }

    public void k() {
    }

    public void e(Position position) {
    }

    public void f(Position position) {
    }

    public void g(Position position) {
    }

    public void h(Position position) {
    }
}
