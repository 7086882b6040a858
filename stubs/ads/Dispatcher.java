// Stand-in for an AdMob internal dispatcher.
package ads;

public class Dispatcher {

    public void dispatch() {
    }
}
