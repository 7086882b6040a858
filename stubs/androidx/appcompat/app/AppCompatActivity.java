// Stand-in for androidx.appcompat.app.AppCompatActivity: the platform Activity with the support fragment manager, back dispatcher and action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.a0_2;

/**
 * Extends the platform Activity directly, unlike AndroidX, whose AppCompatActivity extends
 * FragmentActivity.
 */
public class AppCompatActivity extends Activity {

    /** The back dispatcher; when nothing handles back it falls back to the platform's back, never to an override. */
    public final OnBackPressedDispatcher w = new OnBackPressedDispatcher(() -> super.onBackPressed());

    private final AppCompatDelegate viewDelegate = new AppCompatDelegate(this);
    private a0_2 fragmentManager;
    private ActionBar actionBar;

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return w;
    }

    @Override
    public void onBackPressed() {
        w.onBackPressed();
    }

    public AppCompatDelegate getViewDelegate() {
        return viewDelegate;
    }

    public a0_2 getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new a0_2(this);
        }
        return fragmentManager;
    }

    /** getSupportFragmentManager under its shrunk name. */
    public a0_2 F() {
        return getSupportFragmentManager();
    }

    /** The action bar of themes that have one, else null. */
    public ActionBar getSupportActionBar() {
        if (actionBar == null) {
            // Reads the platform windowActionBar attribute, unlike AndroidX, which reads its own
            // AppCompatTheme windowActionBar attribute.
            TypedArray a = getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowActionBar});
            boolean hasActionBar = a.getBoolean(0, false);
            a.recycle();
            if (hasActionBar) {
                actionBar = new WindowDecorActionBar(this);
            }
        }
        return actionBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result asked for by a fragment goes back to that fragment.
        getSupportFragmentManager().dispatchActivityResult(requestCode, resultCode, data);
    }
}
