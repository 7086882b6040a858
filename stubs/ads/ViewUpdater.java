// Stand-in for AdMob's internal active-view updater.
package ads;

public class ViewUpdater {

    public void update(UpdateEvent event) {
    }
}
