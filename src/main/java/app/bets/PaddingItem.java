/*
 * A spacer row. createView inflates the padding layout and, when a drawable resource id was given,
 * sets it as the background of the padding area.
 */
package app.bets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.fenvenix.app.R;

public class PaddingItem implements ListItem {

    /**
     * -1 means no background. Passing -1 to the constructor keeps the layout's own background.
     */
    private int backgroundRes = -1;

    public PaddingItem (int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public int getBackgroundRes () {
        return backgroundRes;
    }

    public View createView(Context context, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.overview_padding, parent, false);
        LinearLayout padding = (LinearLayout) rowView.findViewById(R.id.padding);

        if (getBackgroundRes() != -1)
            padding.setBackground(context.getResources().getDrawable(getBackgroundRes()));

        return rowView;
    }

}
