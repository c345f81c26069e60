/*
 * A header row inside an overview list. createView inflates the overview head layout and writes
 * the stored title into it.
 */
package app.bets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.fenvenix.app.R;

/**
 * ListItem simple as header (inside overview)
 *
 */
public class OverviewHeadItem implements ListItem {

    private String title;
    private boolean bold;

    public OverviewHeadItem(String title, boolean bold) {
        this.title = title;
        this.bold = bold;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns a new view on each call; parent only supplies layout parameters because attachToRoot
     * is false.
     */
    public View createView(Context context, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.overview_head, parent, false);
        TextView headText = (TextView) rowView.findViewById(R.id.headTitle);

        headText.setText(getTitle());

        return rowView;
    }
}
