/*
 * Keeps DetailActivity's pager in step with its tab bar by moving to the page at the selected
 * tab's index. Unselecting or reselecting a tab does nothing.
 */
package org.fenvenix.app;

import android.support.design.widget.TabLayout;

class DetailTabListener implements TabLayout.OnTabSelectedListener {
    final DetailActivity activity;

    DetailTabListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
