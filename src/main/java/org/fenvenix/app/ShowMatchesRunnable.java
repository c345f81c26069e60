/*
 * Holds the loaded items and hands them to MatchListFragment.drawBets when run on the UI thread.
 */
package org.fenvenix.app;

import java.util.ArrayList;

class ShowMatchesRunnable implements Runnable {
    final MatchListFragment owner;
    final ArrayList items;

    ShowMatchesRunnable(MatchListFragment owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    public void run() {
        owner.drawBets(items);
    }
}
