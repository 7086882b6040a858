// Stand-in for the measurement service's DMA consent.
package app.measurement;

public class DmaConsent {

    public static DmaConsent DEFAULT;
    public String value;

    public static DmaConsent parse(String settings) {
        return null;
    }
}
