/*
 * An Application that creates analytics trackers lazily and caches them by name.
 */
package org.fenvenix.app;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application; hands out one analytics tracker per tracker name
 */
public class GoogleAnalyticsTrack extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    /**
     * Keyed by TrackerName. Because the getter is synchronized, the first request for a name
     * creates the tracker exactly once, and every later request returns that same instance.
     */
    private HashMap trackers = new HashMap();

    public synchronized Tracker getTracker(TrackerName name) {
        if (!trackers.containsKey(name)) {
            trackers.put(name, GoogleAnalytics.getInstance(this).newTracker("YOUR_TRACKING_ID"));
        }
        return (Tracker) trackers.get(name);
    }
}
