/*
 * Loads the match list off the UI thread. It fetches matches with BetScraper, makes sure each team
 * has a logo in the ImageCache by downloading any that are missing, turns each Bet into a BetItem,
 * and saves the cache. The finished list reaches the fragment through ShowMatchesRunnable on the
 * UI thread. Any exception instead hides the load screen and shows the nothing-found state.
 */
package org.fenvenix.app;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import app.bets.BetItem;
import data.Bet;
import data.Team;
import dota.BetScraper;
import utils.BitmapDecoder;
import utils.ImageCache;

class LoadMatchesTask extends AsyncTask<Activity, Void, Void> {
    final MatchListFragment owner;

    LoadMatchesTask(MatchListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Activity... params) {
        try {
            ArrayList bets = new BetScraper(0).fetchMatches();

            ImageCache cache = new ImageCache();
            cache.load(owner.activity);

            ArrayList items = new ArrayList();
            for (Bet bet : (ArrayList<Bet>) bets) {
                Team a = bet.getTeamA();
                Team b = bet.getTeamB();
                // Logos are cached by team name, so a team that appears in several matches is
                // downloaded only once. A failed download passes null to put.
                if (!cache.contains(a.getName())) {
                    cache.put(a.getName(), BitmapDecoder.decode(a.getLogoUrl()));
                }
                if (!cache.contains(b.getName())) {
                    cache.put(b.getName(), BitmapDecoder.decode(b.getLogoUrl()));
                }

                // 2 = not finished yet, 0 = team A won, 1 = team B won
                int won = !a.isFinished() ? 2 : a.isWinner() ? 0 : 1;

                items.add(new BetItem(cache.get(a.getName()), cache.get(b.getName()), a.getName(), b.getName(),
                        a.getQuote() + "%", b.getQuote() + "%", bet.getTime(), won, bet.getMatchID(),
                        a.getLogoUrl(), b.getLogoUrl()));
            }
            // The cache is saved after the loop, so logos downloaded on this run are kept for the
            // next run.
            cache.save(owner.activity);

            owner.activity.runOnUiThread(new ShowMatchesRunnable(owner, items));
        } catch (Exception e) {
            e.printStackTrace();
            owner.hideLoadScreen();
            owner.setNothingFoundVisible(true);
        }
        return null;
    }
}
