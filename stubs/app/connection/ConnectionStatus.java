// Stand-in for Play services' ConnectionResult.
package app.connection;

public class ConnectionStatus {

    public ConnectionStatus(int code) {}

    /**
     * Always false here, while ConnectionResult returns true on SUCCESS.
     */
    public boolean isSuccess() {
        return false;
    }
}
