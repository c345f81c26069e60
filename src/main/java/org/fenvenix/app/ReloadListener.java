/*
 * Turns a pull-to-refresh gesture into a full reload of the team list.
 */
package org.fenvenix.app;

import android.support.v4.widget.SwipeRefreshLayout;

class ReloadListener implements SwipeRefreshLayout.OnRefreshListener {
    final BetsListFragment owner;

    ReloadListener(BetsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.reload();
    }
}
