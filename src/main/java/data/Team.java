/*
 * winner means something only when finished is true. LoadMatchesTask and BetStats both check
 * finished before they read winner. No setters exist, so a Team keeps its constructor values.
 */
package data;

import java.io.Serializable;

/**
 * One side of a match: name, logo, betting quote and result
 */
public class Team implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String logoUrl;
    /**
     * Stored as a byte, which holds -128 to 127, so a percentage from 0 to 100 fits.
     */
    private byte quote;
    private boolean winner;
    private boolean finished;

    public Team(String name, String logoUrl, byte quote, boolean winner, boolean finished) {
        this.name = name;
        this.logoUrl = logoUrl;
        this.quote = quote;
        this.winner = winner;
        this.finished = finished;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public byte getQuote() {
        return quote;
    }

    public boolean isWinner() {
        return winner;
    }

    public boolean isFinished() {
        return finished;
    }
}
