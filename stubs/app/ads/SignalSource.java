// Stands in for the ads SDK's offline signal source, kept by OfflineSignalStatsManager as a type only.
package app.ads;

public interface SignalSource {
}
