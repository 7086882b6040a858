// Stands in for the ads SDK's remote ad service error, with a message or an error code.
package app.ads;

public class RemoteAdServiceException extends Exception {
    public RemoteAdServiceException(String message) {
        super(message);
    }

    public RemoteAdServiceException(int errorCode) {
        super("Remote ad service error " + errorCode);
    }
}
