/*
 * loadStatusFiles and loadSafFiles post this to the main looper once allItems is rebuilt, since
 * views may only be touched on the main thread. The fragment fills three StatusAdapter arguments
 * because it also implements both of the adapter's listener interfaces.
 */
package app.statussaver;

import android.view.View;

import statussaver.StatusAdapter;

public final class BusinessShowGridTask implements Runnable {
    public final BusinessStatusesFragment fragment;

    public BusinessShowGridTask(BusinessStatusesFragment businessStatusesFragment) {
        this.fragment = businessStatusesFragment;
    }

    @Override
    public final void run() {
        // Runs on the main thread after loading: hides the progress layout, shows the grid and
        // binds a new adapter over allItems.
        BusinessStatusesFragment businessStatusesFragment = this.fragment;
        businessStatusesFragment.progressLayout.setVisibility(View.GONE);
        businessStatusesFragment.gridView.setVisibility(View.VISIBLE);
        StatusAdapter statusAdapter = new StatusAdapter(businessStatusesFragment, businessStatusesFragment.allItems, businessStatusesFragment, businessStatusesFragment);
        businessStatusesFragment.adapter = statusAdapter;
        businessStatusesFragment.gridView.setAdapter(statusAdapter);
    }
}
