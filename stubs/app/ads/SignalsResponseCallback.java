// Stands in for the ads SDK's signals response callback.
package app.ads;

public class SignalsResponseCallback {
    public SignalsResponseCallback(RemoteAdsSignalConnection task) {
    }
}
