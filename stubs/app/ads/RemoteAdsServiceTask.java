// Stands in for the ads SDK's base of remote-service client tasks: the connection state a task fills in.
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import java.util.concurrent.ScheduledExecutorService;

import futures.SettableFuture;

public abstract class RemoteAdsServiceTask {
    public Context context;
    public Looper looper;
    public ScheduledExecutorService executorService;
    public final SettableFuture<Object> future = new SettableFuture<>();
    public boolean connected;
    public ServiceClient client;

    public void onConnected(Bundle connectionHint) {
    }

    public void onConnectionSuspended(int cause) {
    }

    public interface ServiceClient {
        Object getService() throws RemoteException;
    }
}
