// Stand-in for an AdMob internal closeable.
package ads;

public class Closer {

    public void close() {
    }
}
