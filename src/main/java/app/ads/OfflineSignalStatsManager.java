/*
 * Bundles the context, policy, signal source, storage, tag and scheduler used for offline signal
 * statistics. It also takes AppSettings from the global AdServices instance when constructed, so
 * that instance must already be set up. A static helper records the newest timestamp among signals
 * with status 2.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import settings.AppSettings;

/**
 * Holds the dependencies used for offline signal statistics and stores the last successful
 * request time.
 */
public final class OfflineSignalStatsManager {
  public final Context context;
  public final AdPolicyParcel config;
  public final SignalSource signalProvider;
  public final OfflineSignalStorage storage;
  public final String signalTag;
  public final TaskScheduler scheduler;
  public final AppSettings statsStore;

  public OfflineSignalStatsManager(
      Context context,
      AdPolicyParcel config,
      SignalSource signalProvider,
      OfflineSignalStorage storage,
      String signalTag,
      TaskScheduler scheduler) {
    this.context = context;
    this.config = config;
    this.signalProvider = signalProvider;
    this.storage = storage;
    this.signalTag = signalTag;
    this.scheduler = scheduler;
    // Read once at construction, so later changes to the global settings reference are not picked
    // up.
    this.statsStore = services.AdServices.instance.appState.getSettings();
  }

  /** Writes the newest timestamp of the signals with status 2, if any, to the statistics table. */
  public static final void saveLastSuccessfulRequestTime(
      SQLiteDatabase writableDatabase, ArrayList offlineSignals) {
    // 0 doubles as "none found", so signals with a timestamp of 0 or less never count.
    long lastSuccessfulTimestamp = 0L;
    int signalsCount = offlineSignals.size();
    for (int i = 0; i < signalsCount; i++) {
      OfflineSignal signal = (OfflineSignal) offlineSignals.get(i);
      // Keeps the maximum over status-2 signals; for (2,100), (1,300), (2,250) the result is 250.
      if (signal.getStatus() == 2 && signal.getTimestamp() > lastSuccessfulTimestamp) {
        lastSuccessfulTimestamp = signal.getTimestamp();
      }
    }
    // Nothing is written when no status-2 signal had a positive timestamp.
    if (lastSuccessfulTimestamp != 0L) {
      ContentValues values = new ContentValues();
      values.put("value", lastSuccessfulTimestamp);
      // An update, not an insert: it changes nothing unless the last_successful_request_time row
      // already exists.
      writableDatabase.update(
          "offline_signal_statistics",
          values,
          "statistic_name = 'last_successful_request_time'",
          null);
    }
  }
}
