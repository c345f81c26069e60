/*
 * Tests the private HTML parser of BetScraper, reached through reflection, on a page of three
 * matches built from small string helpers.
 */
package dota;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;

import data.Bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BetScraperTest {

    /**
     * Builds one match block. It contains the when text, an event, a link carrying the id, and for
     * each team a logo div followed by that team's text. The logo div's content is either the won
     * marker or empty.
     */
    static String match(int id, String when, String teamA, String teamB, String wonA, String wonB) {
        return "<div class=\"matchmain\"><div class=\"matchheader\"><div class=\"whenm\">" + when
                + " <span></span></div><div class=\"eventm\">Cup</div></div><a href=\"match?m=" + id + "\">"
                + "<div class=\"team\" style=\"background: url('http://cdn.dota2lounge.com/img/teams/A.jpg')\">" + wonA + "</div>"
                + teamA
                + "<div class=\"team\" style=\"background: url('http://cdn.dota2lounge.com/img/teams/B.jpg')\">" + wonB + "</div>"
                + teamB + "</a></div>";
    }

    /**
     * The quote is written as a number followed by %.
     */
    static String team(String name, int quote) {
        return "<div class=\"teamtext\"><b>" + name + "</b><br><i>" + quote + "%</i></div>";
    }

    @Test
    public void parseMatchesReadsWinnerAndLiveAndSkipsBrokenMatches() throws Exception {
        String won = "<img src=\"http://cdn.dota2lounge.com/img/won.png\">";
        // Match 12 has no second team, so the parser is expected to skip it. Match 13 is live.
        String html = match(11, "5 hours ago", team("Secret", 40), team("Navi", 60), "", won)
                + match(12, "LIVE", team("Liquid", 70), "", "", "")
                + match(13, "LIVE", team("Liquid", 70), team("Vega", 30), "", "");
        Method parse = BetScraper.class.getDeclaredMethod("parseMatches", String.class);
        parse.setAccessible(true);
        ArrayList bets = (ArrayList) parse.invoke(new BetScraper(0), html);

        // Two results instead of three confirm that match 12 was skipped and that order was kept.
        assertEquals(2, bets.size());
        Bet finished = (Bet) bets.get(0);
        assertEquals(11, finished.getMatchID());
        assertEquals("5 hours ago", finished.getTime());
        assertEquals("http://cdn.dota2lounge.com/img/teams/B.jpg", finished.getTeamB().getLogoUrl());
        assertEquals(60, finished.getTeamB().getQuote());
        // A won marker on team B alone must make B the winner and mark team A as finished too.
        assertTrue(finished.getTeamB().isWinner() && finished.getTeamA().isFinished());
        assertFalse(finished.getTeamA().isWinner());
        Bet live = (Bet) bets.get(1);
        assertEquals(13, live.getMatchID());
        // A LIVE time must come back as LIVE NOW, with its teams still unfinished.
        assertEquals("LIVE NOW", live.getTime());
        assertFalse(live.getTeamA().isFinished());
    }
}
