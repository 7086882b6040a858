// Stands in for the ads SDK's task scheduler, kept by OfflineSignalStatsManager as a type only.
package app.ads;

public interface TaskScheduler {
}
