package homeui;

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
}
