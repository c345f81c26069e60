/*
 * Wraps a click listener as a list row. createView inflates a layout holding a single button and
 * attaches the stored listener, so every view built from this item calls the same listener.
 */
package app.bets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.fenvenix.app.R;

/**
 * List item holding a single button
 *
 */
public class BetButtonItem implements ListItem {

    private View.OnClickListener clickListener;

    public BetButtonItem(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Each call inflates a new view, and the listener is set on that view's button.
     */
    public View createView(Context context, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.betbutton, parent, false);
        Button button = (Button) rowView.findViewById(R.id.button);
        button.setOnClickListener(getClickListener());

        return rowView;
    }
}
