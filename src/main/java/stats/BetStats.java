/*
 * Each query walks the list passed to it, finds the team in every match with sideOf, and collects
 * the matching Bets in list order. recentWins instead walks backward from the end. The output of
 * lossesOf is the input that nemesisOf expects.
 */
package stats;

import data.Bet;
import data.Team;
import utils.TeamNameMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Statistics over the match database. The database is in order of time, the newest match last.
 * Team names are compared through their aliases.
 */
public class BetStats {
    private TeamNameMap aliases = new TeamNameMap();

    public BetStats(ArrayList bets) {
    }

    /**
     * Both names go through getAlias, so two spellings that share an alias count as the same team.
     */
    private boolean is(Team team, String name) {
        return aliases.getAlias(team.getName()).equals(aliases.getAlias(name));
    }

    /**
     * @return the side the team played on in this match, null when it did not play
     */
    private Team sideOf(Bet bet, String team) {
        if (is(bet.getTeamA(), team)) return bet.getTeamA();
        if (is(bet.getTeamB(), team)) return bet.getTeamB();
        return null;
    }

    public ArrayList headToHead(ArrayList bets, String teamA, String teamB) {
        ArrayList result = new ArrayList();
        for (Bet bet : (ArrayList<Bet>) bets) {
            Team sideA = sideOf(bet, teamA);
            Team sideB = sideOf(bet, teamB);
            // sideA != sideB compares Team references. It drops a match in which both names
            // resolve to the same side, for example when a team is asked against itself.
            if (sideA != null && sideB != null && sideA != sideB) result.add(bet);
        }
        return result;
    }

    public ArrayList betsOf(ArrayList bets, String team) {
        ArrayList result = new ArrayList();
        for (Bet bet : (ArrayList<Bet>) bets) {
            if (sideOf(bet, team) != null) result.add(bet);
        }
        return result;
    }

    public ArrayList winsOf(ArrayList bets, String team) {
        ArrayList result = new ArrayList();
        for (Bet bet : (ArrayList<Bet>) bets) {
            Team side = sideOf(bet, team);
            if (side != null && side.isFinished() && side.isWinner()) result.add(bet);
        }
        return result;
    }

    public ArrayList lossesOf(ArrayList bets, String team) {
        ArrayList result = new ArrayList();
        for (Bet bet : (ArrayList<Bet>) bets) {
            Team side = sideOf(bet, team);
            Team opponent = side == bet.getTeamA() ? bet.getTeamB() : bet.getTeamA();
            // A loss is a finished match that the opponent won. An unfinished match counts as
            // neither a win nor a loss.
            if (side != null && opponent.isFinished() && opponent.isWinner()) result.add(bet);
        }
        return result;
    }

    /**
     * @return how many of the team's last count finished matches it won
     */
    public int recentWins(ArrayList bets, String team, int count) {
        int wins = 0;
        // Walks back from the newest match. count drops only for finished matches the team played.
        // Example: with count 3 and, newest first, W, unfinished, L, W, W, the loop counts W, L
        // and W, then stops, giving 2.
        for (int i = bets.size() - 1; i >= 0 && count > 0; i--) {
            Team side = sideOf((Bet) bets.get(i), team);
            if (side != null && side.isFinished()) {
                count--;
                if (side.isWinner()) wins++;
            }
        }
        return wins;
    }

    /**
     * @param losses lost matches of one team
     * @return the team that won most of them, "-" when there are none
     */
    public String nemesisOf(ArrayList losses) {
        HashMap wins = new HashMap();
        String nemesis = "-";
        int most = 0;
        for (Bet bet : (ArrayList<Bet>) losses) {
            // If team A did not win, team B is taken as the winner, so the list must hold only
            // finished matches that have a winner.
            String winner = aliases.getAlias(bet.getTeamA().isWinner() ? bet.getTeamA().getName() : bet.getTeamB().getName());
            int count = wins.containsKey(winner) ? (Integer) wins.get(winner) + 1 : 1;
            wins.put(winner, count);
            // Strictly greater means a tie goes to the team that reached the count first. Example:
            // losses to X, Y, Y, X give Y, which reached 2 first.
            if (count > most) {
                most = count;
                nemesis = winner;
            }
        }
        return nemesis;
    }
}
