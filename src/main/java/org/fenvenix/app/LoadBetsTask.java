/*
 * Loads stored bets on a background thread and fills MatchOverviewFragment.items with row views
 * for the fragment's mode. Mode 0 hands everything to buildOverview. Modes 1 to 3 turn the
 * head-to-head bets, team A's bets or team B's bets into rows with cached team logos. When rows
 * exist it posts RefreshOverviewRunnable to install them; any failure or empty result instead
 * hides the load screen and shows the nothing-found view. Nothing happens if the fragment has no
 * list view yet.
 */
package org.fenvenix.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.bets.BetItem;
import data.Bet;
import stats.BetStats;
import utils.BitmapDecoder;
import utils.ImageCache;

import java.util.ArrayList;

class LoadBetsTask extends AsyncTask<Activity, Void, Void> {
    final MatchOverviewFragment owner;

    LoadBetsTask(MatchOverviewFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Activity... params) {
        if (owner.listView != null) {

            ArrayList bets;
            BetStats stats;

            try {
                bets = owner.repository.loadBets();
                // stats is built over its own freshly loaded list, while the filters below run
                // over bets.
                stats = new BetStats(owner.repository.loadBets());
            } catch (Exception e) {
                owner.hideLoadScreen();
                owner.setNothingFoundVisible(true);
                return null;
            }

            ImageCache cache = new ImageCache();

            try {
                cache.load(owner.activity);
            } catch (Exception e) {
                owner.hideLoadScreen();
                owner.setNothingFoundVisible(true);
                return null;
            }

            // A new list on every run, so a reload replaces the earlier rows. refreshList later
            // reads this field on the UI thread.
            owner.items = new ArrayList();

            ArrayList currentBets = null;

            if (owner.type == 0) {
                owner.buildOverview(bets, stats);
            } else {

                if (owner.type == 1) {
                    currentBets = stats.headToHead(bets, owner.teamA, owner.teamB);
                } else if (owner.type == 2) {
                    currentBets = stats.betsOf(bets, owner.teamA);
                } else if (owner.type == 3) {
                    currentBets = stats.betsOf(bets, owner.teamB);
                }
                // A type outside 0 to 3 leaves currentBets null and falls into the nothing-found
                // branch.
                if (currentBets != null && currentBets.size() != 0) {

                    for (Bet bet : (ArrayList<Bet>) currentBets) {

                        BetItem item;

                        // Logos are decoded only on a cache miss, keyed by team name, with
                        // backslashes stripped from the URL first.
                        if (!cache.contains(bet.getTeamA().getName())) {
                            cache.put(bet.getTeamA().getName(), BitmapDecoder.decode(bet.getTeamA().getLogoUrl().replace("\\","")));
                        }
                        if (!cache.contains(bet.getTeamB().getName())) {
                            cache.put(bet.getTeamB().getName(), BitmapDecoder.decode(bet.getTeamB().getLogoUrl().replace("\\","")));
                        }

                        Bitmap imgA = cache.get(bet.getTeamA().getName());
                        Bitmap imgB = cache.get(bet.getTeamB().getName());

                        // 2 = not finished yet, 0 = team A won, 1 = team B won
                        int won = 0;

                        if (!bet.getTeamA().isFinished()) {
                            won = 2;
                        }
                        // For example, a finished bet whose team A won gives 0, a finished one
                        // team A lost gives 1, and an unfinished one keeps 2.
                        if (won != 2) {
                            won = bet.getTeamA().isWinner() ? 0 : 1;
                        }

                        // The time text loses its first word through trimLeadingWord, then gets "
                        // - " and the best-of value appended.
                        item = new BetItem(imgA, imgB, bet.getTeamA().getName(), bet.getTeamB().getName(),
                                bet.getTeamA().getQuote() + "%", bet.getTeamB().getQuote() + "%",
                                owner.trimLeadingWord(bet.getTime()) + " - "
                                        + bet.getBestOf(), won, bet.getMatchID(), bet.getTeamA().getLogoUrl(), bet.getTeamB().getLogoUrl());

                        owner.items.add(item.createView(owner.activity, owner.listView,false));

                    }

                    try {
                        // Saving after the loop keeps newly decoded logos for later loads. If
                        // saving fails, the rows built here are not shown.
                        cache.save(owner.activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        owner.hideLoadScreen();
                        owner.setNothingFoundVisible(true);
                        return null;
                    }

                    owner.activity.runOnUiThread(new RefreshOverviewRunnable(this));
                } else {
                    owner.hideLoadScreen();
                    owner.setNothingFoundVisible(true);
                }
            }
        }
        return null;
    }
}
