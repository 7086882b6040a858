package app.statussaver;

import statussaver.StatusAdapter;

public final class BaseShowGridTask implements Runnable {
    public final StatusPhotosFragment fragment;

    public BaseShowGridTask(StatusPhotosFragment statusPhotosFragment) {
        this.fragment = statusPhotosFragment;
    }

    @Override
    public final void run() {
        // Runs on the main thread after loading: hides the progress layout, shows the grid and
        // binds a new adapter over allItems.
        StatusPhotosFragment statusPhotosFragment = this.fragment;
        statusPhotosFragment.progressLayout.setVisibility(8);
        statusPhotosFragment.gridView.setVisibility(0);
        StatusAdapter statusAdapter = new StatusAdapter(statusPhotosFragment, statusPhotosFragment.allItems, statusPhotosFragment, statusPhotosFragment);
        statusPhotosFragment.adapter = statusAdapter;
        statusPhotosFragment.gridView.setAdapter(statusAdapter);
    }
}
