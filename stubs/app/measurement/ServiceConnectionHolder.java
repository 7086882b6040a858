// Stand-in for the measurement service's connection holder.
package app.measurement;

public class ServiceConnectionHolder {

    public MeasurementService service;
}
