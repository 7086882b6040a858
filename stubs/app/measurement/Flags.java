// Stand-in for the measurement service's flag table.
package app.measurement;

public class Flags {

    public static Flags DMA_CONSENT;
}
