/*
 * Shows the user's bets page in a WebView, with a banner ad unless the "premium" preferences mark
 * the user ad-free. onCreateView hides the toolbar, sets up the ad, loads the page and reports a
 * screen view to the analytics tracker. The load screen is hidden later through hideLoadScreen,
 * which posts HideMyBetsLoadRunnable to the UI thread.
 */
package org.fenvenix.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MyBetsFragment extends Fragment {
    private WebView webView;
    private Activity activity;
    Resources resources;
    /**
     * Package-private so HideMyBetsLoadRunnable can hide it. It stays null if the layout has no
     * load_screen view.
     */
    View loadScreen;

    public MyBetsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.news_detail_activity, container, false);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);

        activity = getActivity();

        resources = getResources();
        loadScreen = rootView.findViewById(R.id.load_screen);

        webView = (WebView) rootView.findViewById(R.id.webView1);

        SharedPreferences pref = activity.getSharedPreferences("premium", 0);

        boolean isAdFree = pref.getBoolean("isAdFree", false);
        if (isAdFree) {
            LinearLayout view = (LinearLayout) rootView.findViewById(R.id.adcontainer);
            view.setVisibility(View.GONE);
        } else {
            LinearLayout lay = (LinearLayout) rootView.findViewById(R.id.adcontainer);
            AdView adView = new AdView(activity);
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
            lay.addView(adView, params);

        }

        loadPage("http://dota2lounge.com/mybets");

        // The cast requires the application class to be GoogleAnalyticsTrack; any other class
        // throws ClassCastException here.
        Tracker mTracker = ((GoogleAnalyticsTrack) activity.getApplication()).getTracker(
                GoogleAnalyticsTrack.TrackerName.APP_TRACKER);
        mTracker.setScreenName("My bets fragment");
        mTracker.send(new HitBuilders.AppViewBuilder().build());

        return rootView;
    }

    /**
     * Can be called from any thread, since the work is posted to the UI thread.
     */
    public void hideLoadScreen() {
        activity.runOnUiThread(new HideMyBetsLoadRunnable(this));
    }

    /**
     * Starts the load first, then turns on zoom gestures without on-screen controls, enables
     * JavaScript and installs MyBetsWebViewClient for later page events.
     */
    public void loadPage(String link) {

        webView.loadUrl(link);
        webView.zoomOut();
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyBetsWebViewClient(this));
    }
}
