/*
 * Opens BetActivity for the fragment's match. It passes the match page link built from matchId as
 * LINK and "teamA vs teamB" as TITLE.
 */
package org.fenvenix.app;

import android.content.Intent;
import android.view.View;

class OpenBetClickListener implements View.OnClickListener
{
    final MatchOverviewFragment owner;

    OpenBetClickListener(MatchOverviewFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        Intent betIntent = new Intent(owner.activity, BetActivity.class);
        betIntent.putExtra("LINK", "http://dota2lounge.com/match?m=" + owner.matchId);
        betIntent.putExtra("TITLE", owner.teamA + " vs " + owner.teamB);
        owner.activity.startActivity(betIntent);
    }
}
