/*
 * Carries the loaded team list from LoadTeamsTask to its fragment's drawBets on the UI thread.
 */
package org.fenvenix.app;

import java.util.ArrayList;

class ShowTeamsRunnable implements Runnable {
    final LoadTeamsTask task;
    final ArrayList teams;

    ShowTeamsRunnable(LoadTeamsTask task, ArrayList teams) {
        this.task = task;
        this.teams = teams;
    }

    public void run() {
        task.owner.drawBets(teams);
    }
}
