// Stands in for the ads SDK's offline signal storage, kept by OfflineSignalStatsManager as a type only.
package app.ads;

public interface OfflineSignalStorage {
}
