/*
 * An adapter whose list elements are themselves views. getView returns the element at the position
 * cast to View, and getItemId returns the position.
 */
package app.bets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;

import java.util.ArrayList;

import org.fenvenix.app.R;

public class SimpleBetAdapter extends ArrayAdapter implements Filterable {

    private ArrayList items;

    public SimpleBetAdapter(Context context, ArrayList items, boolean dimFinished) {
        super(context, R.layout.bet_item, items);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An element that is not a View fails the cast with a ClassCastException.
        return (View) getItem(position);
    }

    public String toString() {
        return items.toString();
    }

    @Override
    public long getItemId(int position) { return position; }
}
