/*
 * Renders a mix of bet rows and header rows for a ListView, and narrows them by search text. It
 * keeps two references: allItems, the full list handed in, and visibleItems, from which count,
 * getItem and getView read. BetFilter builds a new list from allItems, swaps it into visibleItems
 * and calls notifyDataSetChanged so the view refreshes. getView inflates a new row on each call
 * and picks the layout and bindings by the item's runtime type.
 */
package app.bets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.fenvenix.app.R;

/**
 * The bet adapter used in ListViews
 *
 */
public class BetAdapter extends ArrayAdapter implements Filterable {

    private final Context context;
    private BetFilter filter;
    /**
     * allItems is the unfiltered source that BetFilter searches, and visibleItems is what is
     * shown; both are the same object until a filter result replaces visibleItems.
     */
    ArrayList allItems;
    ArrayList visibleItems;
    private boolean dimFinished;

    /**
     * Redirected to the visible list, so a position from the ListView maps to the filtered rows
     * rather than to the list given to the superclass.
     */
    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * The superclass and both fields share the caller's list object, so changes to it show up in
     * the rows while no filter is active. dimFinished decides whether rows of won bets are faded.
     */
    public BetAdapter(Context context, ArrayList items, boolean dimFinished) {
        super(context, R.layout.bet_item, items);
        this.dimFinished = dimFinished;
        this.context = context;
        allItems = items;
        visibleItems = items;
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


        // convertView is ignored, so every call inflates a new row.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View rowView;

        // A BetItem gets the full bet layout with images, names, quotes and date.
        if (getItemAt(position) instanceof BetItem) {
            BetItem item = (BetItem) getItemAt(position);

            rowView = inflater.inflate(R.layout.bet_item, parent, false);
            ImageView imageTeamA = (ImageView) rowView.findViewById(R.id.teamAImage);
            ImageView imageTeamB = (ImageView) rowView.findViewById(R.id.teamBImage);
            TextView textTeamA = (TextView) rowView.findViewById(R.id.teamAText);
            TextView textTeamB = (TextView) rowView.findViewById(R.id.teamBText);
            TextView quotesTeamA = (TextView) rowView.findViewById(R.id.teamAQoutes);
            TextView quotesTeamB = (TextView) rowView.findViewById(R.id.teamBQoutes);
            TextView date = (TextView) rowView.findViewById(R.id.date);

            //set Images
            if (item.getTeamAImage() != null)
                imageTeamA.setImageBitmap(item.getTeamAImage());

            if (item.getTeamBImage() != null)
                imageTeamB.setImageBitmap(item.getTeamBImage());

            //special formatting
            if (item.getWinner() == 0) { //a won
                // winner 0 means team A won, so its name gets the highlight colour and bold type;
                // with dimFinished the whole row drops to 72% opacity.
                textTeamA.setTextColor(0xffaf3f2b);
                textTeamA.setTypeface(Typeface.DEFAULT_BOLD);
                if (dimFinished) {
                    rowView.setAlpha(0.72f);
                }
            } else if (item.getWinner() == 1) { //b won
                textTeamB.setTextColor(0xffaf3f2b);
                textTeamB.setTypeface(Typeface.DEFAULT_BOLD);
                if (dimFinished) {
                    rowView.setAlpha(0.72f);
                }
            } else if (item.getDate().startsWith(context.getResources().getString(R.string.live))) { //live
                date.setTextColor(0xff2e7d32);
                date.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (item.getDate().contains("ago"))
                rowView.setAlpha(0.72f);

            //set Text
            textTeamA.setText(item.getTeamAName());
            textTeamB.setText(item.getTeamBName());
            quotesTeamA.setText(item.getTeamAQuotes());
            quotesTeamB.setText(item.getTeamBQuotes());
            date.setText(item.getDate());

        } else if (getItemAt(position) instanceof BetHeaderItem) {


            // A BetHeaderItem uses the header-only layout with images and texts but no quotes or
            // date. A highlightedTeam of 0 or 1 styles that side's text, and any other value
            // leaves both sides plain.
            rowView = inflater.inflate(R.layout.bet_item_headeronly, parent, false);
            BetHeaderItem item = (BetHeaderItem) getItemAt(position);
            ImageView imageTeamA = (ImageView) rowView.findViewById(R.id.teamAImage);
            ImageView imageTeamB = (ImageView) rowView.findViewById(R.id.teamBImage);
            TextView textTeamA = (TextView) rowView.findViewById(R.id.teamAText);
            TextView textTeamB = (TextView) rowView.findViewById(R.id.teamBText);

            //special formatting
            if (item.getHighlightedTeam() == 0) {
                textTeamA.setTextColor(0xffe65100);
                textTeamA.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (item.getHighlightedTeam() == 1) {
                textTeamB.setTextColor(0xffe65100);
                textTeamB.setTypeface(Typeface.DEFAULT_BOLD);
            }

            //set Images
            if (item.getTeamAImage() != null)
                imageTeamA.setImageBitmap(item.getTeamAImage());

            if (item.getTeamBImage() != null)
                imageTeamB.setImageBitmap(item.getTeamBImage());

            //set Text
            textTeamA.setText(item.getTeamAText());
            textTeamB.setText(item.getTeamBText());

        } else {
            // Any other item type produces a null row.
            rowView = null;
        }



        return rowView;
    }

    /**
     * Describes the full list, not the filtered one.
     */
    public String toString() {
        return allItems.toString();
    }

    /**
     * The count comes from the filtered list, so the ListView only asks for positions that exist
     * in visibleItems.
     */
    @Override
    public int getCount() {
        return visibleItems.size();
    }

    /**
     * Each element is cast to ListItem, so an element of another type throws ClassCastException
     * here.
     */
    public ListItem getItemAt(int position) {
        return ((ListItem)visibleItems.get(position));
    }

    /**
     * Ids are plain positions, so they shift whenever the filter changes the visible list.
     */
    @Override
    public long getItemId(int position) { return position; }

    /**
     * The filter is made on first use and then reused, so every search goes through the same
     * BetFilter bound to this adapter.
     */
    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new BetFilter(this);
        return filter;
    }
}
