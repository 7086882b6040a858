/*
 * Main-thread step posted once statuses are loaded: it hides the progress loader, shows the grid
 * and binds a new StatusAdapter to the fragment's current statuses list.
 */
package app.statussaver;

import android.view.View;

import statussaver.StatusAdapter;

public final class ShowGridTask implements Runnable {
    public final StatusesFragment fragment;

    public ShowGridTask(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StatusesFragment statusesFragment = this.fragment;
        statusesFragment.progressLoader.setVisibility(View.GONE);
        statusesFragment.gridView.setVisibility(View.VISIBLE);
        // Each run builds a new adapter over whichever statuses list the last loader assigned.
        StatusAdapter statusAdapter = new StatusAdapter(statusesFragment, statusesFragment.statuses, statusesFragment, statusesFragment);
        statusesFragment.adapter = statusAdapter;
        statusesFragment.gridView.setAdapter(statusAdapter);
    }
}
