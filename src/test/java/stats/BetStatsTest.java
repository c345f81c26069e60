/*
 * Plain JUnit tests of BetStats' team filters and counts over Bet lists built by match. They cover
 * aliases (LDLC counts as EnVyUs), matches not yet played, recent wins counted from the end of the
 * list, and the nemesis.
 */
package stats;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import data.Bet;
import data.Team;

import static org.junit.Assert.assertEquals;

public class BetStatsTest {
    /**
     * Built with an empty list. Each test passes its bets to the method it calls.
     */
    private final BetStats stats = new BetStats(new ArrayList());

    /** winner: 0 team A, 1 team B, 2 not played yet */
    static Bet match(String a, String b, int winner) {
        // winner 0 sets team A's first flag, 1 sets team B's, and 2 sets neither and clears the
        // second flag on both teams.
        return new Bet(new Team(a, "", (byte) 50, winner == 0, winner != 2),
                new Team(b, "", (byte) 50, winner == 1, winner != 2), "", "", "Bo1", 1);
    }

    @Test
    public void aliasesCountAsTheSameTeam() {
        ArrayList bets = new ArrayList(Arrays.asList(match("LDLC", "Secret", 0), match("Secret", "EnVyUs", 0),
                match("Navi", "Secret", 2)));
        // LDLC and EnVyUs are one team, so the first two matches are both EnVyUs vs Secret. EnVyUs
        // has one win (LDLC beat Secret) and one loss (Secret won), and the unplayed Navi match
        // counts for neither.
        assertEquals(2, stats.headToHead(bets, "EnVyUs", "Secret").size());
        assertEquals(2, stats.betsOf(bets, "LDLC").size());
        assertEquals(1, stats.winsOf(bets, "EnVyUs").size());
        assertEquals(1, stats.lossesOf(bets, "LDLC").size());
    }

    @Test
    public void matchesNotPlayedYetAreNeitherWinsNorLosses() {
        ArrayList bets = new ArrayList(Arrays.asList(match("Navi", "Secret", 2)));
        assertEquals(0, stats.winsOf(bets, "Secret").size());
        assertEquals(0, stats.lossesOf(bets, "Secret").size());
        assertEquals(0, stats.recentWins(bets, "Secret", 5));
    }

    @Test
    public void recentWinsCountTheNewestFinishedMatchesAtTheEnd() {
        ArrayList bets = new ArrayList(Arrays.asList(match("Secret", "Navi", 0), match("Secret", "Navi", 0),
                match("Navi", "Secret", 0), match("Liquid", "Secret", 0), match("Secret", "Vega", 2)));
        // Secret's finished matches, oldest first, are W, W, L, L, and the unplayed one at the end
        // is skipped. The last 2 give 0 wins, the last 3 give 1, and asking for 5 covers all four
        // for 2.
        assertEquals(0, stats.recentWins(bets, "Secret", 2));
        assertEquals(1, stats.recentWins(bets, "Secret", 3));
        assertEquals(2, stats.recentWins(bets, "Secret", 5));
    }

    @Test
    public void nemesisIsWhoWonMostOfTheLossesOrADash() {
        assertEquals("-", stats.nemesisOf(new ArrayList()));
        // Secret lost to Navi once and to LDLC and EnVyUs once each. As one team, EnVyUs has 2 and
        // wins, and it is reported by that name.
        ArrayList losses = new ArrayList(Arrays.asList(match("Navi", "Secret", 0), match("Secret", "LDLC", 1),
                match("EnVyUs", "Secret", 0)));
        assertEquals("EnVyUs", stats.nemesisOf(losses));
    }
}
