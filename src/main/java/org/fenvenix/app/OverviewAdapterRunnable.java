/*
 * Wraps the fragment's items in a SimpleBetAdapter, installs it, scrolls to the top and hides the
 * load screen. It relies on refreshList having checked that items and listView are set.
 */
package org.fenvenix.app;

import app.bets.SimpleBetAdapter;

class OverviewAdapterRunnable implements Runnable {
    final MatchOverviewFragment owner;

    OverviewAdapterRunnable(MatchOverviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SimpleBetAdapter adapter = new SimpleBetAdapter(owner.activity, owner.items, false);
        adapter.notifyDataSetChanged();
        owner.listView.setAdapter(adapter);
        owner.listView.setSelection(0);
        owner.hideLoadScreen();
    }
}
