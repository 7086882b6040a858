// Stand-in for androidx.viewpager.widget.ViewPager: one page shown at a time, changed by a swipe or setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public PagerAdapter adapter;
    public int current;
    /** page key objects by position; the pages next to the current one are made ahead */
    public final SparseArray<Object> pages = new SparseArray<>();
    public final List<OnPageChangeListener> listeners = new ArrayList<>();
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.c() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.c() - 1));
        if (item == current) {
            return;
        }
        // Switches at once with no animation; ViewPager's setCurrentItem scrolls smoothly to the
        // page once it has been laid out.
        current = item;
        populate();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void populate() {
        for (int i = current - 1; i <= current + 1; i++) {
            if (i >= 0 && i < adapter.c() && pages.get(i) == null) {
                // Pages are made but never destroyed here, so every page once visited stays a
                // child; ViewPager destroys pages beyond its offscreen limit.
                pages.put(i, adapter.instantiateItem(this, i));
            }
        }
        adapter.setPrimaryItem(this, current, pages.get(current));
        adapter.finishUpdate(this);
        showCurrent();
    }

    private void showCurrent() {
        Object page = adapter == null ? null : pages.get(current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(page != null && adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, 0, r - l, b - t);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // A swipe changes the page only when the finger lifts, and by one page whatever
                // the distance; ViewPager drags the page with the finger and uses the fling
                // velocity.
                setCurrentItem(current + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }
}
