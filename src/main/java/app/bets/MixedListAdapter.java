package app.bets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;

import java.util.ArrayList;

import org.fenvenix.app.R;

/**
 * Adapter showing ranking rows in ListViews
 *
 */
public class MixedListAdapter extends ArrayAdapter implements Filterable {

    private final Context context;
    private ArrayList items;

    /**
     * The same list backs ArrayAdapter, so getItem and getCount read it.
     */
    public MixedListAdapter(Context context, ArrayList items) {
        super(context, R.layout.bet_item, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Create a view out of a given list item
     * @param position position in the adapter list
     * @param convertView not used
     * @param parent parent ViewGroup
     * @return view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Every item must be a RankingItem; any other type throws ClassCastException. Each row is
        // built fresh by the item itself.
        return ((RankingItem)getItem(position)).createView(context, parent);
    }

    /**
     * Shows the backing list's contents.
     */
    public String toString() {
        return items.toString();
    }
}
