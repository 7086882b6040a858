// Stands in for Play services' RemoteCreator: names the remote implementation class and turns its binder into an interface.
package remote;

import android.os.IBinder;

public abstract class RemoteCreator {
    /**
     * The class name is dropped here, though the library keeps it.
     */
    protected RemoteCreator(String className) {
    }

    public abstract Object createInterface(IBinder binder);
}
