/*
 * Produces a row by inflating the stroke layout with no data bound; each call builds a new view.
 */
package app.bets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.fenvenix.app.R;

public class StrokeItem implements ListItem {

    public View createView(Context context, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.stroke, parent, false);

        return rowView;
    }
}
