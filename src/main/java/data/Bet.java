/*
 * Bet and its two Team objects are Serializable, so a whole match can be written out and read
 * back. The fixed serialVersionUID keeps earlier serialized data readable as long as the fields
 * stay the same. No setters exist, so a Bet never changes after construction.
 */
package data;

import java.io.Serializable;

/**
 * A match between two teams as listed on the lounge site and stored in the match database
 */
public class Bet implements Serializable {
    private static final long serialVersionUID = 1L;

    private Team teamA;
    private Team teamB;
    private String time;
    private String event;
    private String format;
    /**
     * LoadMatchesTask copies this number into each list item it builds.
     */
    private int matchID;

    public Bet(Team teamA, Team teamB, String time, String event, String format, int matchID) {
        this.teamA = teamA;
        this.teamB = teamB;
        this.time = time;
        this.event = event;
        this.format = format;
        this.matchID = matchID;
    }

    public Team getTeamA() {
        return teamA;
    }

    public Team getTeamB() {
        return teamB;
    }

    public String getTime() {
        return time;
    }

    public String getBestOf() {
        return format;
    }

    public int getMatchID() {
        return matchID;
    }
}
