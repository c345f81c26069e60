/*
 * Hides the web page's load screen on the UI thread, and skips this if that view was never found.
 */
package org.fenvenix.app;

import android.view.View;

class HideMyBetsLoadRunnable implements Runnable {
    final MyBetsFragment owner;

    HideMyBetsLoadRunnable(MyBetsFragment owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.loadScreen != null) {
            owner.loadScreen.setVisibility(View.GONE);
        }
    }
}
