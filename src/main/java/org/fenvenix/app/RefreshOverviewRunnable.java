/*
 * Lets LoadBetsTask ask its fragment to show the rows it just built.
 */
package org.fenvenix.app;

class RefreshOverviewRunnable implements Runnable {
    final LoadBetsTask owner;

    RefreshOverviewRunnable(LoadBetsTask owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.refreshList();
    }
}
