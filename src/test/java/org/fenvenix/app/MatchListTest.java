/*
 * Tests of the main match list: row texts and styles from the site's page, the empty state when
 * the site can't be reached, and the search filter.
 */
package org.fenvenix.app;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MatchListTest {
    /**
     * The live row shows a bold "LIVE NOW" where the time would be.
     */
    static final String LIVE = "  - [img] Secret 58% 42% Navi [img] **LIVE NOW** ";
    /**
     * Row order: live, two upcoming, two finished (dimmed, winner in bold), then one whose team A
     * has no image drawable and so no leading "[img]".
     */
    static final String[] ALL = {"Fenvenix", LIVE,
            "  - [img] Liquid 71% 29% Vega [img] 2 hours from now ",
            "  - [img] Alliance 50% 50% TBD [img] 1 day from now ",
            "  - [img] **EnVyUs** 64% 36% Fnatic [img] 3 hours ago  (dimmed)",
            "  - [img] Empire 45% 55% **Alliance** [img] 5 hours ago  (dimmed)",
            "  - \u00c9volution 40% 60% Fnatic [img] 2 days from now "};

    @Test
    public void listsTheSiteMatchesWithWinnerAndLiveStyles() throws Exception {
        Device device = Device.start();
        assertEquals(Arrays.asList(ALL), device.lines());
        ListView list = (ListView) device.screen.findViewById(R.id.listview);
        View live = list.getAdapter().getView(0, null, list);
        // Text colours are compared as ARGB ints taken from the row views built by the adapter.
        assertEquals(0xff2e7d32, ((TextView) live.findViewById(R.id.date)).getCurrentTextColor());
        View won = list.getAdapter().getView(3, null, list);
        assertEquals(0xffaf3f2b, ((TextView) won.findViewById(R.id.teamAText)).getCurrentTextColor());
    }

    @Test
    public void showsNothingFoundWhenTheSiteFails() throws Exception {
        // Started first so the site is up and http.proxyPort is set. setProperty throws
        // NullPointerException on a null value, so the finally block depends on this.
        Device.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            Device device = Device.start();
            assertEquals(Arrays.asList("Fenvenix", "Nothing found"), device.lines());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void searchNarrowsTheListAndEmptyTextBringsItBack() throws Exception {
        Device device = Device.start();
        device.type("vise");
        // The field's text shows as "[vise]", and only the live row is left.
        assertEquals(Arrays.asList("Fenvenix", "[vise]", LIVE), device.lines());
        // Empty text brings back all six rows.
        device.type("");
        assertEquals(Arrays.asList(ALL), device.lines());
    }
}
