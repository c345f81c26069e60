/*
 * Runs on the UI thread to put a blank 5-pixel header above the overview rows and to turn off row
 * and header dividers.
 */
package org.fenvenix.app;

import android.widget.TextView;

class AddHeaderRunnable implements Runnable {
    final MatchOverviewFragment owner;

    AddHeaderRunnable(MatchOverviewFragment owner) {
        this.owner = owner;
    }

    public void run() {
        owner.listView.setDividerHeight(0);
        TextView headdivider2 = new TextView(owner.activity);
        headdivider2.setHeight(5);
        owner.listView.addHeaderView(headdivider2);
        owner.listView.setHeaderDividersEnabled(false);
    }
}
