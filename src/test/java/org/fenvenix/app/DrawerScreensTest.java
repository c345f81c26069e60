/*
 * Tests the drawer's Ranking and My bets screens. A failing backend is simulated by setting
 * http.proxyPort to 1 instead of the site's port, which the JVM's HTTP client then uses. Each
 * try/finally restores the port so later tests still reach the site. swipe fires the
 * SwipeRefreshLayout's listener as a pull would, then waits with settle.
 */
package org.fenvenix.app;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    /**
     * Each "[img]" after a team name is one more image in its row, so Secret has three and Navi
     * none.
     */
    static final List<String> RANKING = Arrays.asList("Fenvenix",
            "  - 1. [img] Secret [img] [img] [img] ",
            "  - 2. [img] Liquid [img] [img] ",
            "  - 3. [img] EnVyUs [img] ",
            "  - 4. [img] Navi ",
            "  - 5. [img] Alliance ");

    @Test
    public void rankingListsTheTeamsWithTheirCupsAndABanner() throws Exception {
        Device device = Device.start();
        device.tap("Ranking");
        assertEquals(RANKING, device.lines());
        // The banner is expected as the first child of adcontainer.
        assertTrue(((ViewGroup) device.screen.findViewById(R.id.adcontainer)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void rankingShowsNothingFoundWhenTheBackendFailsAndSwipeReloads() throws Exception {
        Device device = Device.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            device.tap("Ranking");
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // With the backend out of reach, the list collapses to a single "Nothing found" line.
        assertEquals(Arrays.asList("Fenvenix", "Nothing found"), device.lines());

        // A swipe while the port is still wrong keeps "Nothing found". A swipe with the site's
        // port loads the full ranking.
        swipe(device, "1");
        assertEquals(Arrays.asList("Fenvenix", "Nothing found"), device.lines());
        swipe(device, port);
        assertEquals(RANKING, device.lines());
    }

    /** A user's swipe, with the backend behind the given proxy port; the spinner stops when it has loaded. */
    static void swipe(Device device, String port) throws Exception {
        String was = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", port);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) device.screen.findViewById(R.id.swipe_container);
        try {
            // Sets the spinner as a pull would, so the final assert shows that the screen turned
            // it off after loading.
            swipe.setRefreshing(true);
            // The listener is private with no getter, so it is read by reflection. A renamed field
            // throws NoSuchFieldException.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            device.settle();
        } finally {
            System.setProperty("http.proxyPort", was);
        }
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void myBetsShowsThePageAndSendsTheScreenHit() throws Exception {
        Device device = Device.start();
        device.tap("My bets");
        WebView web = (WebView) device.screen.findViewById(R.id.webView1);
        assertEquals("http://dota2lounge.com/mybets", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof MyBetsWebViewClient);
        assertEquals(View.GONE, device.screen.findViewById(R.id.load_screen).getVisibility());
        assertTrue(((ViewGroup) device.screen.findViewById(R.id.adcontainer)).getChildAt(0) instanceof AdView);
        // "&cd" is the Analytics screen-name field. The tracker holds the last name set, so this
        // shows which screen reported last.
        assertEquals("My bets fragment", ((GoogleAnalyticsTrack) device.app)
                .getTracker(GoogleAnalyticsTrack.TrackerName.APP_TRACKER).get("&cd"));
    }
}
