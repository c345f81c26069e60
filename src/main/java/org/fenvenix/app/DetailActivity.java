/*
 * Builds four tabs: overview, head to head, and one for each team named in the TEAMA and TEAMB
 * extras. The tabs and the ViewPager are linked in both directions: swiping updates the selected
 * tab through TabLayoutOnPageChangeListener, and tab selections go to DetailTabListener.
 */
package org.fenvenix.app;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Tabs for one match: overview, head to head, team A's and team B's matches
 */
public class DetailActivity extends AppCompatActivity {
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);

        // getExtras() is used without a null check, so the activity must be started with the team
        // extras.
        Bundle extras = getIntent().getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(extras.getString("TEAMA") + " " + getString(R.string.teamA_vs_teamB) + " " + extras.getString("TEAMB"));

        // The tab order must match DetailPagerAdapter, which gives each page its position as TYPE.
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.overview));
        tabs.addTab(tabs.newTab().setText(R.string.head_to_head));
        tabs.addTab(tabs.newTab().setText(extras.getString("TEAMA")));
        tabs.addTab(tabs.newTab().setText(extras.getString("TEAMB")));

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new DetailPagerAdapter(this));
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new DetailTabListener(this));
    }
}
