// Stands in for the ads SDK's signals response callback, bound to the task that asked.
package app.ads;

public class SignalsResponseCallback {
    public final RemoteAdsSignalConnection task;

    public SignalsResponseCallback(RemoteAdsSignalConnection task) {
        this.task = task;
    }
}
