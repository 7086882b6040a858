// Stand-in for androidx.viewpager.widget.PagerAdapter: makes the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    /** getCount */
    public abstract int c();

    /** getPageTitle */
    public CharSequence d(int position) {
        return null;
    }

    /** Adds the page of position to container and returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public boolean isViewFromObject(View view, Object object) {
        // Defaults to identity here; in PagerAdapter this method is abstract, and every adapter
        // must supply it.
        return view == object;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }
}
