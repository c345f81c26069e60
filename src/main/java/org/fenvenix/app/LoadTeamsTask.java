/*
 * Fetches the team ranking on a background thread, turns each JSON entry into a RankingItem with
 * its logo, and posts the list to BetsListFragment.drawBets through ShowTeamsRunnable. Any failure
 * hides the load screen and shows the nothing-found view.
 */
package org.fenvenix.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bets.RankingItem;
import dota.BetScraper;
import utils.BitmapDecoder;
import utils.ImageCache;

class LoadTeamsTask extends AsyncTask<Activity, Void, Void> {
    final BetsListFragment owner;

    LoadTeamsTask(BetsListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Activity... params) {
        if (owner.listView != null) {

            BetScraper scraper = new BetScraper(0);

            try {

                ArrayList<RankingItem> teams = new ArrayList<RankingItem>();

                ImageCache cache = new ImageCache();

                // A cache load failure is reported but does not stop the task. The ranking is
                // still fetched, and a later successful draw hides nothing-found again.
                try {
                    cache.load(owner.activity);
                } catch (Exception e) {
                    owner.hideLoadScreen();
                    owner.setNothingFoundVisible(true);
                    Log.d("bets", "cant load picture safe");
                }


                JSONArray jsonArray = new JSONArray(scraper.fetchRanking());

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    // A logo is fetched, from a URL built from the team name, only when the cache
                    // has no entry for that name.
                    if (!cache.contains(obj.getString("name"))) {
                        cache.put(obj.getString("name"), BitmapDecoder.decode("http://cdn.dota2lounge.com/img/teams/" + obj.getString("name") + ".jpg".replace("\\","")));
                    }

                    Bitmap teamimage = cache.get(obj.getString("name"));

                    int majorWins = 0;
                    // majorWins is optional and defaults to 0. A missing name or rank throws into
                    // the outer catch.
                    if (obj.has("majorWins")) {
                        majorWins = obj.getInt("majorWins");
                    }

                    // A rank of 3 is shown as "3.".
                    RankingItem team = new RankingItem(teamimage,"",obj.getString("name"),obj.getInt("rank")+".",majorWins);
                    teams.add(team);
                }

                owner.activity.runOnUiThread(new ShowTeamsRunnable(this, teams));

            } catch (Exception e) {
                owner.hideLoadScreen();
                owner.setNothingFoundVisible(true);
                e.printStackTrace();
            }
            return (null);
        } else {
            return (null);
        }

    }
}
