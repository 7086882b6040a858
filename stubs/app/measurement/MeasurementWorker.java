// Stand-in for the measurement service's worker.
package app.measurement;

public class MeasurementWorker {

    public MeasurementEngine engine;
}
