// Stands in for the ads SDK's stored offline signal record: its status and timestamp.
package app.ads;

public class OfflineSignal {
    private final int status;
    private final long timestamp;

    public OfflineSignal(int status, long timestamp) {
        this.status = status;
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
