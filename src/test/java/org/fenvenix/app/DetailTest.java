/*
 * Robolectric tests of the match detail screen, reached by tapping a row of the main list through
 * Device. Each test starts a fresh Device and taps a row by a team name. It then checks the intent
 * extras, the tabs and pager, the texts that Device.lines reads back, or the bet page's WebView
 * and terms preference. card reads the last shown line, which on the Overview tab is the
 * statistics card.
 */
package org.fenvenix.app;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Device.start gives a fresh app on the main list, and tapping the first shown text that
     * contains match opens that match's row. The returned device already shows the detail screen,
     * because tap ends with settle, which builds any started activity.
     */
    static Device open(String match) throws Exception {
        Device device = Device.start();
        device.tap(match);
        return device;
    }

    /** The overview's card, one line. */
    static String card(Device device) {
        // lines walks the view tree in order, so the card row comes last. If nothing is shown,
        // size() - 1 is -1 and get throws.
        List<String> lines = device.lines();
        return lines.get(lines.size() - 1);
    }

    @Test
    public void tappingAMatchOpensItsTabs() throws Exception {
        Device device = open("Liquid");
        Intent intent = device.screen.getIntent();
        assertEquals(DetailActivity.class, device.screen.getClass());
        // QUOTEA carries team A's quote as it is shown, matching the "Liquid 71% 29% Vega" row of
        // MatchListTest.
        assertEquals("71%", intent.getStringExtra("QUOTEA"));
        // The default is 0, so a missing ID fails this assert instead of throwing.
        assertEquals(9002, intent.getIntExtra("ID", 0));
        assertEquals("http://cdn.dota2lounge.com/img/teams/Vega.jpg", intent.getStringExtra("IMGBLINK"));
        TabLayout tabs = (TabLayout) device.screen.findViewById(R.id.tabs);
        // The four tabs are Overview, Head to head, team A and team B, so index 3 is team B.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Vega", tabs.getTabAt(3).getText());
        // tap searches the window in tree order, finds the tab labelled Vega and selects it.
        // settle then calls computeScroll on the pager until it rests on item 3.
        device.tap("Vega");
        assertEquals(3, ((ViewPager) device.screen.findViewById(R.id.pager)).getCurrentItem());
        // Device.views ignores visibility, so this checks every list with rows, including pages
        // the pager has scrolled away.
        for (ListView list : Device.views(device.screen.getWindow().getDecorView(), ListView.class)) {
            if (list.getChildCount() > 0) assertEquals(0, list.getChildAt(0).getTop()); // the top spacer stays on top
        }
        // lines skips pager pages that are outside the visible rect, so only Vega's list shows:
        // the title, the four tab labels, then two rows with the winner in bold.
        assertEquals(Arrays.asList("Liquid vs Vega", "Overview", "Head to head", "Liquid", "Vega",
                "  - [img] Vega 32% 68% **Empire** [img]  9 Jan 2026 - Bo3 ",
                "  - [img] **Empire** 41% 59% Vega [img]  16 Jan 2026 - Bo3 "), device.lines());
    }

    @Test
    public void overviewCardComesFromTheDatabase() throws Exception {
        // The card strings are compared whole, so any change in wording, spacing or order of their
        // parts breaks them. Each ends with a space because texts appends one after every piece.
        assertEquals("  - Played 7 times against each other 57% (4) 43% (3) Won of the last 5 games 60% (3/5) 40% (2/5)"
                + " Won games 67% (6) 44% (4) Won of the last 5 games 60% (3/5) 60% (3/5) Nemesis Navi Secret Bet ",
                card(open("Secret")));
        assertEquals("  - Never played against each other Won games 67% (2) 0% (0) Won of the last 5 games 40% (2/5) 0% (0/5)"
                + " Nemesis Secret Empire Liquid won against Empire: 100% (1) Vega never played against Secret Bet ",
                card(open("Liquid")));
        assertTrue(card(open("Empire")).contains("Empire never won against Liquid Alliance never won against Liquid"));
        assertTrue(card(open("TBD")).startsWith("  - Team to be determined Won games 50% (2) 0% (0)"));
    }

    @Test
    public void aliasCountsLdlcMatchesAsEnvyus() throws Exception {
        // LDLC counts as EnVyUs here, so its matches join EnVyUs's totals, as BetStatsTest checks
        // at the stats level.
        assertTrue(card(open("EnVyUs")).contains("Won games 60% (3) 25% (1) Won of the last 5 games 60% (3/5) 20% (1/5) Nemesis Secret"));
    }

    @Test
    public void matchTabsListThePastMatches() throws Exception {
        Device device = open("Secret");
        device.tap("Head to head");
        List<String> lines = device.lines();
        // 12 lines are five header lines (title and four tabs) plus the seven matches that the
        // card counts as "Played 7 times".
        assertEquals(12, lines.size());
        assertEquals("  - [img] **Secret** 37% 63% Navi [img]  4 Jan 2026 - Bo3 ", lines.get(5));
        assertEquals("  - [img] **Navi** 50% 50% Secret [img]  23 Jan 2026 - Bo3 ", lines.get(11));
        device.tap("Navi");
        // Navi's tab lists nine matches under the same five header lines.
        assertEquals(5 + 9, device.lines().size());

        device = open("Liquid");
        device.tap("Head to head");
        // Liquid and Vega never met, so the list shows a single "Nothing found" line right after
        // the header.
        assertEquals("Nothing found", device.lines().get(5));
    }

    @Test
    public void betButtonOpensTheMatchPageBehindTheTerms() throws Exception {
        Device device = open("Secret");
        device.tap("Bet");
        assertEquals(BetActivity.class, device.screen.getClass());
        assertEquals("Secret vs Navi", device.screen.getIntent().getStringExtra("TITLE"));
        WebView web = (WebView) device.screen.findViewById(R.id.webView1);
        // The match page URL carries the id, 9001, of the Secret vs Navi match.
        assertEquals("http://dota2lounge.com/match?m=9001", shadowOf(web).getLastLoadedUrl());
        // load_screen is gone only because settle sends onPageFinished once for each newly loaded
        // URL.
        assertEquals(View.GONE, device.screen.findViewById(R.id.load_screen).getVisibility());

        assertFalse(device.app.getSharedPreferences("premium", 0).getBoolean("acceptedTerms", false));
        // While the terms dialog is showing, window() returns its decor view, so this tap presses
        // the dialog's Accept button.
        device.tap("Accept");
        assertNull(device.dialog());
        assertTrue(device.app.getSharedPreferences("premium", 0).getBoolean("acceptedTerms", false));

        // Calling the client's error hook by hand makes it load the bundled error page in place of
        // the match page.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "no network", "http://dota2lounge.com/match?m=9001");
        assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
    }
}
