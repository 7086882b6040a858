// Stand-in for the measurement service's consent settings.
package app.measurement;

public class ConsentState {

    public static ConsentState parse(String settings, int source) {
        return null;
    }

    public boolean differsFrom(ConsentState other) {
        return false;
    }
}
