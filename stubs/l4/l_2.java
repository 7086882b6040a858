// Stands in for an unknown library helper that EditActivity builds with itself and attaches to AppState.session.
package l4;

import android.app.Activity;

public class l_2 {
    public l_2(Activity activity) {
    }
}
