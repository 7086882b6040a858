// Stand-in for com.google.android.material.tabs.TabLayout: a row of tabs kept in step with a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {

    /** OnTabSelectedListener: a selected, b unselected, c reselected */
    public interface d_2 {
        void a(g tab);

        void b(g tab);

        void c(g tab);
    }

    /** the selection listeners */
    public final ArrayList<d_2> a0 = new ArrayList<>();
    public final ArrayList<g> tabs = new ArrayList<>();
    public ViewPager viewPager;
    public g selected;

    /** One tab: its title, or the custom view e once b() is called. */
    public class g {
        public View e;
        public final CharSequence text;
        public final int position;
        public final FrameLayout view;

        g(CharSequence text, int position) {
            this.text = text;
            this.position = position;
            this.view = new FrameLayout(getContext());
            view.setOnClickListener(v -> select(this));
            b();
        }

        /** updateView */
        public void b() {
            view.removeAllViews();
            View content = e;
            if (content == null) {
                TextView title = new TextView(getContext());
                title.setText(text);
                title.setGravity(Gravity.CENTER);
                content = title;
            } else if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            view.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            content.setSelected(this == selected);
        }
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** getTabAt */
    public g g(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /**
     * Unlike Material's TabLayout, this does not accept a null pager or adapter. Each call also
     * adds another page listener without removing the one added before.
     */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        tabs.clear();
        selected = null;
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.c(); i++) {
            g tab = new g(adapter.d(i), i);
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(position -> select(tabs.get(position)));
        if (!tabs.isEmpty()) {
            select(tabs.get(pager.getCurrentItem()));
        }
    }

    public void select(g tab) {
        if (tab == selected) {
            for (d_2 listener : new ArrayList<>(a0)) {
                listener.c(tab);
            }
            return;
        }
        g old = selected;
        selected = tab;
        if (old != null) {
            old.view.setSelected(false);
            for (d_2 listener : new ArrayList<>(a0)) {
                listener.b(old);
            }
        }
        tab.view.setSelected(true);
        for (d_2 listener : new ArrayList<>(a0)) {
            listener.a(tab);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(tab.position);
        }
    }
}
