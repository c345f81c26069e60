/*
 * Supplies four pages. Each page is a new MatchOverviewFragment whose arguments are the activity's
 * intent extras plus TYPE, set to the page position 0 to 3.
 */
package org.fenvenix.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of DetailActivity: a MatchOverviewFragment per tab, TYPE being the tab's position
 */
class DetailPagerAdapter extends FragmentPagerAdapter {
    final DetailActivity activity;

    DetailPagerAdapter(DetailActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The Bundle copy constructor makes a new Bundle, so each page's TYPE is never written
        // into the intent or into another page's arguments.
        Bundle args = new Bundle(activity.getIntent().getExtras());
        args.putInt("TYPE", position);
        MatchOverviewFragment fragment = new MatchOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
