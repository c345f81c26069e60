/*
 * Shows a list of teams built by a background task, with pull-to-refresh and an optional banner
 * ad. onCreateView inflates the layout and sets up the ad unless the "premium" preferences mark
 * the user ad-free, then starts the first load. Pull-to-refresh calls reload through
 * ReloadListener, which starts a LoadTeamsTask. That task posts ShowTeamsRunnable, which hands the
 * results to drawBets on the UI thread. The load screen and nothing-found view change only through
 * runnables posted to the UI thread, so the background task can call those methods directly.
 */
package org.fenvenix.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.bets.MixedListAdapter;

public class BetsListFragment extends Fragment {
    /**
     * Set in onCreateView. The helper runnables and LoadTeamsTask read these package-private
     * fields, so they are null until the view exists.
     */
    Activity activity;
    ListView listView;
    View loadScreen;
    View nothingFound;
    SwipeRefreshLayout swipeContainer;
    private Resources resources;
    private LinearLayout adContainer;
    private AdView adView;

    public BetsListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_main, container, false);

        activity = getActivity();

        resources = getResources();
        listView = (ListView) rootView.findViewById(R.id.listview);

        loadScreen = rootView.findViewById(R.id.load_screen);
        nothingFound = rootView.findViewById(R.id.nothing_found);

        SharedPreferences pref = activity.getSharedPreferences("premium", 0);

        boolean isAdFree = pref.getBoolean("isAdFree", false);
        // In ad-free mode the container is hidden and adView stays null, which is why onDestroy
        // checks it.
        if (isAdFree) {
            LinearLayout view = (LinearLayout) rootView.findViewById(R.id.adcontainer);
            view.setVisibility(View.GONE);
        } else {
            adContainer = (LinearLayout) rootView.findViewById(R.id.adcontainer);
            adView = new AdView(activity);
            SharedPreferences updatePref = activity.getSharedPreferences("update", Context.MODE_PRIVATE);
            // The ad unit ID comes from the "update" preferences, with a fallback when none is
            // stored.
            String adUnitId = updatePref.getString("adid1", "YOUR_AD_UNIT_ID");
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.BANNER);

            AdRequest adRequest = new AdRequest.Builder().
                    addTestDevice("YOUR_TEST_DEVICE_ID").build();
            adView.loadAd(adRequest);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
            adContainer.addView(adView, params);

        }

        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);

        swipeContainer.setOnRefreshListener(new ReloadListener(this));
        reload();

        return rootView;
    }

    public void reload() {
        loadBets();
    }

    public void setNothingFoundVisible(final boolean visible) {
        activity.runOnUiThread(new SetBetsNothingFoundRunnable(this, visible));
    }

    public void hideLoadScreen() {
        activity.runOnUiThread(new HideBetsLoadRunnable(this));
    }

    /**
     * Replaces the whole adapter rather than updating it. A null or empty list, or a fragment
     * without a list view, instead ends with the nothing-found view shown.
     */
    public void drawBets(ArrayList items) {

        Log.d("bets", "drawme");

        if (listView != null && items != null && items.size() != 0) {
            Log.d("refilleralert", "recreate");
            ArrayAdapter adapter = createAdapter(items);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
            listView.setSelection(0);
            hideLoadScreen();
            setNothingFoundVisible(false);
        } else {
            hideLoadScreen();
            setNothingFoundVisible(true);
        }
    }

    /**
     * Package-private hook so the adapter type can be swapped; it is called on every draw.
     */
    ArrayAdapter createAdapter(ArrayList items) {
        return new MixedListAdapter(activity, items);
    }

    private void loadBets() {
        new LoadTeamsTask(this).execute();
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }
}
