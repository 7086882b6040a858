package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

/** Requests signals from the remote ad service once it is connected. */
public final class RemoteAdsSignalConnection
    extends RemoteAdsServiceTask {

  /**
   * Read when the connection comes up, so it must be set before onConnected runs.
   */
  public SignalsRequestParcel signalsRequest;

  /**
   * @param context the context of the calling service
   * @param scheduledExecutorService the executor service used by this task
   */
  public RemoteAdsSignalConnection(
      Context context,
      ScheduledExecutorService scheduledExecutorService) {
    this.context = context;
    looper = services.AdServices.instance.looperProvider.get();
    this.executorService = scheduledExecutorService;
  }

  /** Fails the pending result when the connection is suspended. */
  @Override
  public final void onConnectionSuspended(int cause) {
    String errorMessage =
        String.format(
            Locale.US,
            "Remote ad service connection suspended, cause: %d.",
            cause);
    AdLog.error(errorMessage);
    // A suspension fails the pending result; the message carries the numeric cause.
    future.setException(new RemoteAdServiceException(errorMessage));
  }

  /** Sends a request for an updated set of signals, only on the first connection callback. */
  @Override
  public final synchronized void onConnected(Bundle connectionHint) {
    // The check and set happen under the lock, so repeated connection callbacks never send a
    // second request.
    if (connected) {
      return;
    }
    connected = true;

    try {
      RemoteSignalsService signalsService = (RemoteSignalsService) client.getService();
      signalsService.requestSignals(signalsRequest, new SignalsResponseCallback(this));
    } catch (RemoteException e) {
      // Reject and return.
      future.setException(new RemoteAdServiceException(1));
    } catch (Throwable throwable) {
      // Reject and return
      CrashReporter.create(services.AdServices.instance.appState.context, services.AdServices.instance.appState.versionInfo).report(throwable, "RemoteAdsServiceSignalClientTask.onConnected");
      // Any other failure is reported to the crash reporter before it fails the result.
      future.setException(throwable);
    }
  }
}
