/*
 * Holds the data for a header row in BetAdapter: two team images, two texts, and which side to
 * highlight.
 */
package app.bets;

import android.graphics.Bitmap;

public class BetHeaderItem implements ListItem {

    /**
     * 0 highlights team A and 1 highlights team B in BetAdapter; any other value highlights
     * neither.
     */
    private int highlightedTeam;
    private Bitmap teamAImage;
    private Bitmap teamBImage;
    private String teamAText;
    private String teamBText;

    public BetHeaderItem(Bitmap imageTeamA, Bitmap imageTeamB, String teamAText, String teamBText, int highlightedTeam) {
        this.teamAImage = imageTeamA;
        this.teamBImage = imageTeamB;
        this.teamAText = teamAText;
        this.teamBText = teamBText;
        this.highlightedTeam = highlightedTeam;
    }

    public int getHighlightedTeam() {
        return highlightedTeam;
    }

    public Bitmap getTeamAImage() {
        return teamAImage;
    }

    public Bitmap getTeamBImage() {
        return teamBImage;
    }

    public String getTeamAText() {
        return teamAText;
    }

    public String getTeamBText() {
        return teamBText;
    }
}
