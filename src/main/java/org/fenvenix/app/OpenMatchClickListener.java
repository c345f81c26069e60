/*
 * Opens DetailActivity for the tapped match and copies what the detail screens need from the
 * BetItem into intent extras.
 */
package org.fenvenix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.bets.BetItem;

class OpenMatchClickListener implements AdapterView.OnItemClickListener {
    final MatchListFragment owner;

    OpenMatchClickListener(MatchListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BetItem item = (BetItem) parent.getItemAtPosition(position);
        Intent intent = new Intent(owner.activity, DetailActivity.class);
        // These keys are the ones the detail screens read. TEAMA and TEAMB title the screen and
        // the tabs, and every extra is copied into each page's arguments.
        intent.putExtra("TEAMA", item.getTeamAName());
        intent.putExtra("TEAMB", item.getTeamBName());
        intent.putExtra("QUOTEA", item.getTeamAQuotes());
        intent.putExtra("QUOTEB", item.getTeamBQuotes());
        intent.putExtra("IMGA", item.getTeamAImage());
        intent.putExtra("IMGB", item.getTeamBImage());
        intent.putExtra("IMGALINK", item.getTeamAImageLink());
        intent.putExtra("IMGBLINK", item.getTeamBImageLink());
        intent.putExtra("DATE", item.getDate());
        intent.putExtra("WON", item.getWinner());
        intent.putExtra("ID", item.getId());
        owner.activity.startActivity(intent);
    }
}
