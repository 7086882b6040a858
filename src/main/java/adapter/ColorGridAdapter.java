/*
 * Feeds a grid from a colour array. getCount and getItem read colors directly, item ids are the
 * positions, and getView reuses or creates a plain View, sizes it to a 40 dp square and paints it
 * with the entry's colour.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/** One square colour swatch per entry of colors, in array order, for the chat-colour grid. */
public class ColorGridAdapter extends BaseAdapter {
    public final Context context;
    public final int[] colors;

    public ColorGridAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view gets new layout params and a new background below, so nothing from its
        // previous position stays on it.
        View swatch = convertView != null ? convertView : new View(context);
        // The int cast truncates the pixel size: at density 1.5 this gives 60 px, and at 2.75 it
        // gives 110.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
        swatch.setBackgroundColor(colors[position]);
        return swatch;
    }
}
