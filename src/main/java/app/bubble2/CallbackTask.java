package app.bubble2;

import android.os.AsyncTask;

import java.util.Objects;

/**
 * Runs callback.runOnMainThread() on the UI thread after a background step that does no work.
 */
public class CallbackTask extends AsyncTask<Void, Void, Void> {
    public final MainThreadTask callback;

    public CallbackTask(MainThreadTask callback) {
        this.callback = callback;
    }
    @Override // android.os.AsyncTask
    public Void doInBackground(Void... params) {
        // A null callback fails here, before onPostExecute could dereference it.
        Objects.requireNonNull(this.callback);
        return null;
    }
    @Override // android.os.AsyncTask
    public void onPostExecute(final Void result) {
        this.callback.runOnMainThread();
    }

}
