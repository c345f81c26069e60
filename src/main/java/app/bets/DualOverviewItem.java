/*
 * A list row showing two texts side by side, one per team. The constructor stores them, and
 * createView inflates the dual overview layout and writes them into its two text views.
 */
package app.bets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.fenvenix.app.R;

/**
 * ListItem as dual text item
 *
 */
public class DualOverviewItem implements ListItem {

    private String teamAText;
    private String teamBText;

    public DualOverviewItem(String teamAText, String teamBText) {
        this.teamAText = teamAText;
        this.teamBText = teamBText;
    }

    public String getTeamAText() {
        return teamAText;
    }

    public String getTeamBText() {
        return teamBText;
    }

    /**
     * Builds a new view on each call. Because attachToRoot is false, parent only supplies layout
     * parameters and the caller adds the row.
     */
    public View createView(Context context, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.overview_item_dual, parent, false);
        TextView textA = (TextView) rowView.findViewById(R.id.teamAText);
        TextView textB = (TextView) rowView.findViewById(R.id.teamBText);

        textA.setText(getTeamAText());
        textB.setText(getTeamBText());

        return rowView;
    }
}
