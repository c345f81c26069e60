/*
 * Shows or hides the overview's nothing-found view on the UI thread. Hiding uses GONE, so the view
 * frees its space in the layout.
 */
package org.fenvenix.app;

import android.view.View;

class SetNothingFoundRunnable implements Runnable {
    final MatchOverviewFragment owner;
    final boolean visible;

    SetNothingFoundRunnable(MatchOverviewFragment owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    public void run() {
        if (visible)
            owner.nothingFound.setVisibility(View.VISIBLE);
        else
            owner.nothingFound.setVisibility(View.GONE);
    }
}
