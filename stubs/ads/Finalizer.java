// Stand-in for an AdMob internal finaliser.
package ads;

public class Finalizer {

    public void finish() {
    }
}
