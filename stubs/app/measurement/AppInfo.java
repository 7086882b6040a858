// Stand-in for the measurement service's app metadata.
package app.measurement;

public class AppInfo {

    public String packageName;
    public int consentSource;
    public String consentSettings;
    public String dmaConsentSettings;
}
