// Stand-in for the measurement service's event task.
package events;

import android.os.Bundle;
import java.util.concurrent.atomic.AtomicReference;

public class EventTask {

    public EventTask(measurement.MeasurementService service, AtomicReference result, measurement.ChangeToken token, Bundle bundle) {}
}
