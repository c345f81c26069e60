/*
 * Hides the overview's load screen. When the activity, the list or the item list is still null, it
 * shows the nothing-found view instead.
 */
package org.fenvenix.app;

import android.view.View;

class HideLoadScreenRunnable implements Runnable {
    final MatchOverviewFragment owner;

    HideLoadScreenRunnable(MatchOverviewFragment owner) {
        this.owner = owner;
    }

    public void run() {
        owner.loadScreen.setVisibility(View.GONE);
        if (owner.activity == null || owner.listView == null || owner.items == null) {
            owner.setNothingFoundVisible(true);
        }
    }
}
