/*
 * Posted by buildOverview to show the finished overview rows.
 */
package org.fenvenix.app;

class ShowListRunnable implements Runnable {
    final MatchOverviewFragment owner;

    ShowListRunnable(MatchOverviewFragment owner) {
        this.owner = owner;
    }

    public void run() {
        owner.refreshList();
    }
}
