// Stand-in for AdMob's internal cancellable task holder.
package ads;

public class TaskHolder {

    public boolean isCancelled() {
        return false;
    }
}
