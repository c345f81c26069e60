/*
 * Holds one bet between two teams: images, names, quotes, a display date, a winner code and an id.
 * It can render itself into the bet_item row. Values are set once in the constructor and read
 * through getters. createView applies the same styling rules as BetAdapter.getView does for
 * BetItem entries, so both paths give the same row for the same item.
 */
package app.bets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.fenvenix.app.R;

public class BetItem implements ListItem {

    /**
     * 0 means team A won and 1 means team B won. Any other value means no result, and the date
     * text then decides the styling.
     */
    private int winner;
    private Bitmap teamAImage;
    private Bitmap teamBImage;
    private String teamAName;
    private String teamBName;
    private String teamAQuotes;
    private String teamBQuotes;
    /**
     * This is display text, not a parsed date; createView checks it for a leading live label or
     * the word "ago".
     */
    private String date;
    private int id;
    private String teamAImageLink;
    private String startTime;
    private String teamBImageLink;
    private String[] outcomes;

    public BetItem(Bitmap imageTeamA, Bitmap imageTeamB, String teamAName, String teamBName, String quotesTeamA, String quotesTeamB, String date, int winner, int id, String teamAImageLink, String teamBImageLink) {
        this.teamAName = teamAName;
        this.teamAImage = imageTeamA;
        this.teamBName = teamBName;
        this.teamBImage = imageTeamB;
        this.teamAQuotes = quotesTeamA;
        this.teamBQuotes = quotesTeamB;
        this.date = date;
        this.winner = winner;
        this.id = id;
        this.teamAImageLink = teamAImageLink;
        this.teamBImageLink = teamBImageLink;
    }

    public String[] getOutcomes() {
        return outcomes;
    }

    public String getTeamBImageLink() {
        return teamBImageLink;
    }

    public String getTeamAImageLink() {
        return teamAImageLink;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getId() {
        return id;
    }

    public Bitmap getTeamAImage() {
        return teamAImage;
    }

    public int getWinner() {
        return winner;
    }

    public Bitmap getTeamBImage() {
        return teamBImage;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public String getTeamBName() {
        return teamBName;
    }

    public String getTeamAQuotes() {
        return teamAQuotes;
    }

    public String getTeamBQuotes() {
        return teamBQuotes;
    }

    public String getDate() {
        return date;
    }

    /**
     * The hash is the id alone, so items with equal ids share a hash code.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * With dimFinished, a won row is drawn at 72% opacity. A date containing "ago" fades the row
     * whether or not dimFinished is set.
     */
    public View createView(Context context, ViewGroup parent, boolean dimFinished) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView;

        rowView = inflater.inflate(R.layout.bet_item, parent, false);
        ImageView imageTeamA = (ImageView) rowView.findViewById(R.id.teamAImage);
        ImageView imageTeamB = (ImageView) rowView.findViewById(R.id.teamBImage);
        TextView textTeamA = (TextView) rowView.findViewById(R.id.teamAText);
        TextView textTeamB = (TextView) rowView.findViewById(R.id.teamBText);
        TextView quotesTeamA = (TextView) rowView.findViewById(R.id.teamAQoutes);
        TextView quotesTeamB = (TextView) rowView.findViewById(R.id.teamBQoutes);
        TextView date = (TextView) rowView.findViewById(R.id.date);

        //set Images
        if (getTeamAImage() != null)
            imageTeamA.setImageBitmap(getTeamAImage());

        // Images are optional; a null bitmap leaves the layout's default image in place.
        if (getTeamBImage() != null)
            imageTeamB.setImageBitmap(getTeamBImage());

        //special formatting
        if (getWinner() == 0) { //a won
            // Winner styling takes precedence over the date checks. The live and "ago" checks
            // below run only when winner is neither 0 nor 1. For example, winner -1 with a date
            // starting with the live string gets the live style.
            textTeamA.setTextColor(0xffaf3f2b);
            textTeamA.setTypeface(Typeface.DEFAULT_BOLD);
            if (dimFinished) {
                rowView.setAlpha(0.72f);
            }
        } else if (getWinner() == 1) { //b won
            textTeamB.setTextColor(0xffaf3f2b);
            textTeamB.setTypeface(Typeface.DEFAULT_BOLD);
            if (dimFinished) {
                rowView.setAlpha(0.72f);
            }
        } else if (getDate().startsWith(context.getResources().getString(R.string.live))) { //live
            date.setTextColor(0xff2e7d32);
            date.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (getDate().contains("ago"))
            rowView.setAlpha(0.72f);

        //set Text
        textTeamA.setText(getTeamAName());
        textTeamB.setText(getTeamBName());
        quotesTeamA.setText(getTeamAQuotes());
        quotesTeamB.setText(getTeamBQuotes());
        date.setText(getDate());

        return rowView;
    }
}
