// Stand-in for Play services' app-set-id store.
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSetIdStore {

    public Context context;

    public static SharedPreferences getPrefs(Context context) {
        return null;
    }

    public long expiryTime() {
        return 0L;
    }

    public static void touch(Context context) throws AppSetIdException {
    }
}
