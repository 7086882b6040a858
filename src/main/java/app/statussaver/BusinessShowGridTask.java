package app.statussaver;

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
        businessStatusesFragment.progressLayout.setVisibility(8);
        businessStatusesFragment.gridView.setVisibility(0);
        StatusAdapter statusAdapter = new StatusAdapter(businessStatusesFragment, businessStatusesFragment.allItems, businessStatusesFragment, businessStatusesFragment);
        businessStatusesFragment.adapter = statusAdapter;
        businessStatusesFragment.gridView.setAdapter(statusAdapter);
    }
}
