// Stand-in for an AdMob internal lifecycle holder.
package ads;

public class LifecycleHolder {

    public void dispose() {
    }
}
