// Stand-in for androidx.fragment.app.FragmentPagerAdapter under its shrunk name: each page is a fragment added to the pager through the fragment manager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class f0_2 extends PagerAdapter {
    public final a0_2 fragmentManager;

    public f0_2(a0_2 fragmentManager, int behavior) {
        this.fragmentManager = fragmentManager;
    }

    /** getItem: the fragment of a page. */
    public abstract m_2 m(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        m_2 fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = m(position);
            // Committed at once here, unlike AndroidX, which gathers pages in one transaction
            // committed in finishUpdate and reattaches fragments it finds.
            new a_2(fragmentManager).add(container.getId(), fragment, tag).commitNow();
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((m_2) object).V == view;
    }
}
