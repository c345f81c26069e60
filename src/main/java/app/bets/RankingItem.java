/*
 * Holds one team's ranking entry and renders it as a row. The row shows the team image, the name
 * and the rank text, plus one cup icon per star added to the row's majors layout. Values are fixed
 * at construction and read through getters by createView.
 */
package app.bets;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fenvenix.app.R;

public class RankingItem implements ListItem {

    private Bitmap teamImage;
    private String label;
    private String teamName;
    /**
     * The rank is kept as text and shown exactly as given.
     */
    private String rank;
    /**
     * Sets how many cup icons createView appends; zero or a negative count adds none.
     */
    private int starCount;

    public RankingItem(Bitmap teamImage, String label, String teamName, String rank, int starCount) {
        this.teamImage = teamImage;
        this.label = label;
        this.teamName = teamName;
        this.rank = rank;
        this.starCount = starCount;
    }

    public Bitmap getTeamImage() {
        return teamImage;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getRank() {
        return rank;
    }

    public int getStarCount() {
        return starCount;
    }

    public View createView(Context context, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView;

        rowView = inflater.inflate(R.layout.ranking, parent, false);
        // The team image uses the teamAImage view id from the ranking layout; a null bitmap leaves
        // the default image.
        ImageView imageTeam = (ImageView) rowView.findViewById(R.id.teamAImage);
        TextView textName = (TextView) rowView.findViewById(R.id.teamname);
        TextView textRank = (TextView) rowView.findViewById(R.id.rank);
        LinearLayout layoutMajors = (LinearLayout) rowView.findViewById(R.id.majorLayout);

        //set Images
        if (getTeamImage() != null)
            imageTeam.setImageBitmap(getTeamImage());

        //set Text
        textName.setText(getTeamName());
        textRank.setText(getRank());

        //set Stars
        for (int i = 0; i < getStarCount(); i++) {
            // Icons are created in code on each call and appended after any children majorLayout
            // already holds. For example, a starCount of 3 adds three ImageViews.
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.ic_action_cup_yellow);
            layoutMajors.addView(star);
        }

        return rowView;
    }
}
