// Stand-in for AdMob's internal settable future: never completes.
package app.ads;

public class AdFuture {

    public boolean isDone() {
        return false;
    }

    public void g(Object value) {
    }
}
