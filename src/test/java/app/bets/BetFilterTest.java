/*
 * Runs BetFilter synchronously on a four-row adapter, with three matches and one header, and
 * checks which rows end up in visibleItems.
 */
package app.bets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BetFilterTest {
    static BetItem item(String a, String b) {
        return new BetItem(null, null, a, b, "50%", "50%", "", 2, 0, "", "");
    }

    private final BetItem secretNavi = item("Secret", "Navi");
    private final BetItem liquidVega = item("Liquid", "Vega");
    private final BetItem naviSecret = item("Navi", "Secret");
    private final ArrayList items = new ArrayList(Arrays.asList(secretNavi, new BetHeaderItem(null, null, "Secret", "Navi", 2), liquidVega, naviSecret));
    private final BetAdapter adapter = new BetAdapter(RuntimeEnvironment.getApplication(), items, true);
    private final BetFilter filter = new BetFilter(adapter);

    ArrayList filtered(String text) {
        // Calling performFiltering and publishResults directly runs both steps on the test thread.
        // Filter.filter would instead run the first step on a worker thread.
        filter.publishResults(text, filter.performFiltering(text));
        return adapter.visibleItems;
    }

    @Test
    public void bothTeamNamesPutTheLaterMatchesFirst() {
        // When both names are given, the matches are found in either team order, the later list
        // entry comes first, and the header row is dropped.
        assertEquals(Arrays.asList(naviSecret, secretNavi), filtered("Navi vs. Secret"));
    }

    @Test
    public void otherTextMatchesTheJoinedNamesWithoutSpaces() {
        // "vi se" matches both Secret and Navi rows whichever side is A, in list order. "UIDVE"
        // shows that case is ignored.
        assertEquals(Arrays.asList(secretNavi, naviSecret), filtered("vi se"));
        assertEquals(Arrays.asList(liquidVega), filtered("UIDVE"));
    }

    @Test
    public void emptyTextBringsBackTheWholeList() {
        filtered("navi");
        // The adapter gets the original list object back, header included.
        assertSame(items, filtered(""));
        assertEquals(4, adapter.getCount());
    }
}
