/*
 * Filters the current match list with the search text after every edit. The other two callbacks
 * are left empty.
 */
package org.fenvenix.app;

import android.text.Editable;
import android.text.TextWatcher;

class SearchWatcher implements TextWatcher {
    final MainActivity activity;

    SearchWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Before a match list exists, or before its adapter is created, an edit does nothing
        // instead of throwing.
        if (activity.matchList != null && activity.matchList.adapter != null) {
            activity.matchList.adapter.getFilter().filter(s);
        }
    }
}
