/*
 * Turns a list of NavDrawerEntry objects into navigation drawer rows. Each getView call inflates a
 * new view. Header entries get a header layout that is disabled and has no click listener, while
 * other entries get an icon, a title and an optional divider.
 */
package app.bets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.fenvenix.app.R;

public class NavDrawerAdapter extends ArrayAdapter {
    private final Context context;
    private final ArrayList items;

    public NavDrawerAdapter(Context context, ArrayList items) {
        super(context, R.layout.nav_drawer_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView;

        // Elements are cast to NavDrawerEntry on each access, so the list must hold only that
        // type.
        if (((NavDrawerEntry)items.get(position)).isHeader()) {
            rowView = inflater.inflate(R.layout.nav_drawer_header, parent, false);
            // Disabling the header and clearing its listener stop it from reacting to touches like
            // a menu entry.
            rowView.setEnabled(false);
            rowView.setOnClickListener(null);
        } else {
            rowView = inflater.inflate(R.layout.nav_drawer_item, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.item_title);
            View divider = rowView.findViewById(R.id.nav_divider);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.item_picture_profiles);
            imageView.setImageResource(((NavDrawerEntry)items.get(position)).getIconRes());

            // INVISIBLE rather than GONE keeps the space the divider takes up while hiding it.
            if (!((NavDrawerEntry)items.get(position)).isDividerVisible())
                divider.setVisibility(View.INVISIBLE);

            textView.setText(((NavDrawerEntry)items.get(position)).getTitle());
        }

        return rowView;
    }


}
