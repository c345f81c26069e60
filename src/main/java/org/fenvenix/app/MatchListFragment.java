/*
 * Specializes BetsListFragment for the match list. reload starts a LoadMatchesTask, createAdapter
 * builds a BetAdapter and keeps it in adapter for SearchWatcher, and a tap on a row opens the
 * match through OpenMatchClickListener.
 */
package org.fenvenix.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.bets.BetAdapter;

/**
 * The lounge's current matches, in the layout and with the loading of BetsListFragment
 */
public class MatchListFragment extends BetsListFragment {
    BetAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        listView.setOnItemClickListener(new OpenMatchClickListener(this));
        return rootView;
    }

    @Override
    public void reload() {
        new LoadMatchesTask(this).execute();
    }

    @Override
    ArrayAdapter createAdapter(ArrayList items) {
        // adapter stays null until this method runs, and SearchWatcher checks for that.
        adapter = new BetAdapter(activity, items, true);
        return adapter;
    }
}
