/*
 * Produces a row by inflating the card layout with no data bound. The cast requires the layout's
 * root to be a LinearLayout.
 */
package app.bets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.fenvenix.app.R;

public class CardItem implements ListItem {

    public LinearLayout createView(Context context, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return (LinearLayout) inflater.inflate(R.layout.card, parent, false);
    }
}
