/*
 * Hides the list's load screen and stops the pull-to-refresh spinner, so a manual refresh also
 * ends here.
 */
package org.fenvenix.app;

import android.view.View;

class HideBetsLoadRunnable implements Runnable {
    final BetsListFragment owner;

    HideBetsLoadRunnable(BetsListFragment owner) {
        this.owner = owner;
    }

    public void run() {
        owner.loadScreen.setVisibility(View.GONE);
        owner.swipeContainer.setRefreshing(false);
    }
}
