// Stand-in for the measurement service client; only never-run cases name it.
package measurement;

public class MeasurementService {

    public void reset() {
    }

    public void init() {
    }

    public ChangeToken createToken(boolean b) {
        return null;
    }

    public void submit(events.EventTask task) {
    }
}
