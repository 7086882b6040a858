// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: rows in one line, vertical or horizontal.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here; LinearLayoutManager lays the items out from the end when
        // it is true.
        super(orientation);
    }
}
