/*
 * Search filter for BetAdapter. performFiltering builds a list from the adapter's allItems, and
 * publishResults installs it as visibleItems and notifies the adapter. A non-empty query keeps
 * only BetItem entries, while a null or empty query restores the full list.
 */
package app.bets;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filter with text in search bar
 *
 */
class BetFilter extends Filter {

	final BetAdapter adapter;

	BetFilter(BetAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/**
	 * A new filtered list of ListItems that match the given constraint
	 * @param constraint text filter string
	 * @return new list
     */
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();

		if (constraint != null && constraint.length() > 0) {
			ArrayList<ListItem> filterItems = new ArrayList<>();
			for (ListItem item : ((ArrayList<ListItem>)adapter.allItems)) {
				if (item instanceof BetItem) {
					BetItem betItem = (BetItem) item;

					// A query containing both names, e.g. "navi vs g2" for teams "NaVi" and "G2",
					// is inserted at index 0. These best matches therefore come first, in reverse
					// order of allItems.
					if (constraint.toString().toLowerCase(Locale.US).contains(betItem.getTeamAName().toLowerCase(Locale.US)) &&
							constraint.toString().toLowerCase(Locale.US).contains(betItem.getTeamBName().toLowerCase(Locale.US))) {
						filterItems.add(0, item); //add to top of list

					} else if ((betItem.getTeamAName() + betItem.getTeamBName()).toLowerCase(Locale.US)
							.contains(constraint.toString().toLowerCase(Locale.US).replaceAll(" ", ""))) {
						// Otherwise spaces are stripped from the query and it is looked for in the
						// names joined A then B. For example, "navi g2" becomes "navig2"; the next
						// branch tries B then A.
						filterItems.add(item);
					} else if ((betItem.getTeamBName() + betItem.getTeamAName()).toLowerCase(Locale.US)
							.contains(constraint.toString().toLowerCase(Locale.US).replaceAll(" ", ""))) {
						filterItems.add(item);
					}
				}
			}

			results.count = filterItems.size();
			results.values = filterItems;
		} else {
			results.count = adapter.allItems.size();
			// Hands back allItems itself, so visibleItems and allItems become the same object
			// again.
			results.values = adapter.allItems;
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.visibleItems = (ArrayList<ListItem>) results.values;
		adapter.notifyDataSetChanged();
	}
}
