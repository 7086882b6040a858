// Stands in for the ads SDK's app settings, kept by OfflineSignalStatsManager as a type only.
package settings;

public class AppSettings {
}
