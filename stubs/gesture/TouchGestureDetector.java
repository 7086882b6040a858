// Stand-in for androidx GestureDetectorCompat: hands each touch to the platform GestureDetector.
package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class TouchGestureDetector {

    private final GestureDetector detector;

    public TouchGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean onTouch(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
