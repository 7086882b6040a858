// Stand-in for AdMob's internal wake-lock releaser.
package shared;

public class Releaser {

    public void release() {
    }
}
