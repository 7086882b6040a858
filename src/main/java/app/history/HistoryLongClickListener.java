/*
 * The holder's clickListener is read at press time, and true is always returned. The long press is
 * therefore consumed even with no listener, and no ordinary click follows.
 */
package app.history;

import android.view.View;

/**
 * Long press on a history row: hands the row's position to the holder's listener.
 */
public final class HistoryLongClickListener implements View.OnLongClickListener {
    public final HistoryViewHolder holder;

    public HistoryLongClickListener(HistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        PositionClickListener listener = holder.clickListener;
        if (listener != null)
            listener.onItemLongClick(v, holder.e());
        return true;
    }
}
