/*
 * Hides BetActivity's load screen on the UI thread; it does nothing while the screen is still
 * null.
 */
package org.fenvenix.app;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final BetActivity activity;

    HideProgressRunnable(BetActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.loadScreen != null) {
            activity.loadScreen.setVisibility(View.GONE);
        }
    }
}
