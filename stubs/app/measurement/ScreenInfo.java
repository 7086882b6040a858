// Stand-in for the measurement service's current-screen record.
package app.measurement;

public class ScreenInfo {

    public long screenId;
    public String screenName;
    public String screenClass;
}
