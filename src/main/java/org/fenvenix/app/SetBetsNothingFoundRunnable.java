/*
 * Shows or hides the list's nothing-found view on the UI thread. Hiding uses INVISIBLE, so the
 * view still takes up its space.
 */
package org.fenvenix.app;

import android.view.View;

class SetBetsNothingFoundRunnable implements Runnable {
    final BetsListFragment owner;
    final boolean visible;

    SetBetsNothingFoundRunnable(BetsListFragment owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    public void run() {
        if (visible)
            owner.nothingFound.setVisibility(View.VISIBLE);
        else
            owner.nothingFound.setVisibility(View.INVISIBLE);
    }
}
