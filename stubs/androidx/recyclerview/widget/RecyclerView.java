// Stand-in for androidx.recyclerview.widget.RecyclerView: creates and binds a holder for every item and lays the rows out in a scrolling line (vertical unless a horizontal LinearLayoutManager is set); no recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private FrameLayout scroller;
    private LinearLayout rows;

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(LinearLayout.VERTICAL);
    }

    private void setUp(int orientation) {
        removeAllViews();
        scroller = orientation == LinearLayout.HORIZONTAL
                ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        rows = new LinearLayout(getContext());
        rows.setOrientation(orientation);
        scroller.addView(rows, new FrameLayout.LayoutParams(
                orientation == LinearLayout.HORIZONTAL ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                orientation == LinearLayout.HORIZONTAL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
        addView(scroller, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rebuild();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerViews.add(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // A null manager falls back to a vertical list here; RecyclerView with no layout manager
        // lays nothing out.
        setUp(layoutManager == null ? LinearLayout.VERTICAL : layoutManager.orientation);
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** The holder shown at the given adapter position, or null. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every item is bound, so any position in range finds a holder here; RecyclerView returns
        // null for items it has not laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        if (rows == null) {
            return;
        }
        rows.removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            rows.addView(holder.itemView, params instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) params)
                    : params != null ? new LinearLayout.LayoutParams(params)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** One row's views and its position in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** getAdapterPosition (shrunk name). */
        public final int e() {
            return position;
        }
    }

    /** Makes and binds the rows; any change notice rebuilds them. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Rebuilds every attached list at once, before returning; RecyclerView only requests a new
         * layout pass and rebinds during it.
         */
        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
                recyclerView.rebuild();
            }
        }
    }

    /** Decides the direction the rows run in. */
    public abstract static class LayoutManager {
        final int orientation;

        protected LayoutManager(int orientation) {
            this.orientation = orientation;
        }
    }
}
