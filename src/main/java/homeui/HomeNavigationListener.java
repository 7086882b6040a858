package homeui;

import android.view.Gravity;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.ixsalio.tools.ui.HomeActivity;

/**
 * Keeps the home activity that navigation item selections act on.
 */
public final class  HomeNavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    /** The navigation view has no menu of its own: a selection closes the drawer. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        activity.drawerLayout.b(Gravity.START);
        return true;
    }
}
