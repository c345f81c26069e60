/*
 * Builds the drawer: row 0 is an app-name header, and rows 1 to 3 are matches, ranking and my
 * bets. A tap on a row reaches showFragment through DrawerItemClickListener. Start-up opens the
 * match list and starts UpdateService. showFragment replaces the fragment in content_frame, keeps
 * matchList pointing at the newest match list for SearchWatcher, and shows the search field only
 * on the matches screen.
 */
package org.fenvenix.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import app.bets.NavDrawerAdapter;
import app.bets.NavDrawerEntry;
import utils.UpdateService;

/**
 * Start screen: the match list with its search field, and the drawer leading to the ranking
 * and my bets
 */
public class MainActivity extends AppCompatActivity {
    DrawerLayout drawerLayout;
    EditText search;
    MatchListFragment matchList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The order of these entries sets the positions that showFragment switches on, so adding
        // or reordering entries shifts every screen.
        ArrayList entries = new ArrayList();
        entries.add(new NavDrawerEntry(getString(R.string.app_name)));
        entries.add(new NavDrawerEntry(R.drawable.ic_matches, getString(R.string.matches), null, true));
        entries.add(new NavDrawerEntry(R.drawable.ic_ranking, getString(R.string.ranking), null, true));
        entries.add(new NavDrawerEntry(R.drawable.ic_my_bets, getString(R.string.my_bets), null, false));
        ListView drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(new NavDrawerAdapter(this, entries));
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

        search = (EditText) findViewById(R.id.search);
        search.addTextChangedListener(new SearchWatcher(this));

        // search must already be assigned before this call, because showFragment sets its
        // visibility.
        showFragment(1);
        startService(new Intent(this, UpdateService.class));
    }

    /**
     * Shows the screen of a drawer entry: 1 matches, 2 ranking, 3 my bets
     */
    void showFragment(int position) {
        Fragment fragment;
        if (position == 1) {
            // matchList keeps the last match list even after another screen replaces it.
            fragment = matchList = new MatchListFragment();
        } else if (position == 2) {
            fragment = new BetsListFragment();
        } else if (position == 3) {
            fragment = new MyBetsFragment();
        } else {
            // Row 0, the header, and any unknown position leave the screen and the drawer exactly
            // as they are.
            return;
        }
        search.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        drawerLayout.closeDrawers();
    }
}
