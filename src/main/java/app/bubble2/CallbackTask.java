package app.bubble2;

import android.os.AsyncTask;

import java.util.Objects;

/**
 * Runs callback.e() on the UI thread after a background step that does no work.
 */
public class CallbackTask extends AsyncTask<Void, Void, Void> {
    public final android.support.v4.media.a_2 callback;

    public CallbackTask(android.support.v4.media.a_2 callback) {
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
        this.callback.e();
    }

}
