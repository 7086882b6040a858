/*
 * Hands every touch on the attached view to the list's gesture detector and reports the detector's
 * result as whether the event was consumed.
 */
package listview;

import android.view.MotionEvent;
import android.view.View;

import com.pingping.quick.nocrop.HorizontalListView;

public class HorizontalListViewTouchListener implements View.OnTouchListener {
    public final HorizontalListView listView;

    public HorizontalListViewTouchListener(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        // A false result leaves the event to the view's own handling.
        return listView.gestureDetector.onTouchEvent(event);
    }
}
