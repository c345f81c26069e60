/*
 * Shows one match in detail: either a statistics card for the two teams or a list of their past
 * bets, chosen by the TYPE argument. onCreateView reads the match from the fragment arguments,
 * hides the ad, disables pull-to-refresh, adds spacers around the list and starts a LoadBetsTask.
 * On a background thread that task fills items, calling buildOverview for type 0, and the rows are
 * then installed on the UI thread through refreshList. The task and the helper runnables read the
 * package-private fields directly, so these must be set before loadBets runs.
 */
package org.fenvenix.app;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.bets.BetButtonItem;
import app.bets.BetItem;
import app.bets.CardItem;
import app.bets.DualOverviewItem;
import app.bets.OverviewHeadItem;
import app.bets.PaddingItem;
import app.bets.StrokeItem;
import stats.BetStats;
import utils.BetStore;

public class MatchOverviewFragment extends Fragment {
    /**
     * Team names used both to filter the bets and to build the bet page title.
     */
    String teamA;
    String teamB;
    private String quoteA;
    private String quoteB;
    private Bitmap imageA;
    private Bitmap imageB;
    private String imageLinkA;
    private String imageLinkB;
    private String date;
    /**
     * Passed unchanged to the header BetItem, like the images, quotes and date.
     */
    private int won;
    /**
     * Row views built by LoadBetsTask or buildOverview. The field gets a new list on every load
     * and stays null until a load gets past its checks.
     */
    ArrayList items;
    int matchId;
    /**
     * 0 builds the statistics card; 1, 2 and 3 list head-to-head bets, team A's bets and team B's
     * bets.
     */
    int type;
    ListView listView;
    BetStore repository;
    View loadScreen;
    View nothingFound;
    /**
     * Captured just before the load starts; every post to the UI thread goes through it.
     */
    Activity activity;
    private SwipeRefreshLayout swipeContainer;
    private Resources resources;
    private LoadBetsTask loadTask;

    public MatchOverviewFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_main, container, false);
        repository = BetStore.getInstance(getActivity());
        listView = (ListView) rootView.findViewById(R.id.listview);

        resources = getResources();

        // getArguments returns null when no bundle was set, and the reads below then throw.
        Bundle bundle = getArguments();
        teamA = bundle.getString("TEAMA");
        teamB = bundle.getString("TEAMB");
        quoteA = bundle.getString("QUOTEA");
        quoteB = bundle.getString("QUOTEB");
        imageA = bundle.getParcelable("IMGA");
        imageB = bundle.getParcelable("IMGB");
        imageLinkA = bundle.getString("IMGALINK");
        imageLinkB = bundle.getString("IMGBLINK");
        date = bundle.getString("DATE");
        won = bundle.getInt("WON");
        matchId = bundle.getInt("ID");
        type = bundle.getInt("TYPE");

        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);

        LinearLayout view = (LinearLayout) rootView.findViewById(R.id.adcontainer);
        view.setVisibility(View.GONE);

        // Pull-to-refresh is turned off, so no refresh gesture reaches this screen.
        swipeContainer.setEnabled(false);

        loadScreen = rootView.findViewById(R.id.load_screen);
        // The load screen starts visible and stays until HideLoadScreenRunnable runs, after the
        // list is set or a load fails.
        loadScreen.setVisibility(View.VISIBLE);
        nothingFound= rootView.findViewById(R.id.nothing_found);

        TextView headdivider = new TextView(getActivity());
        headdivider.setHeight(10);

        // Blank 10-pixel spacers go above and below the rows; the footer cannot be selected.
        listView.addHeaderView(headdivider);
        listView.setHeaderDividersEnabled(false);

        TextView footdivider = new TextView(getActivity());
        footdivider.setHeight(10);
        listView.addFooterView(footdivider, null, false);
        listView.setFooterDividersEnabled(false);


        activity = getActivity();
        // Started last, so every field the background task reads is already in place.
        loadBets();

        return rootView;
    }

    public void loadBets() {
        loadTask = new LoadBetsTask(this);
        loadTask.execute();
    }

    /**
     * Interrupts the background task if one was started. Rows it already built stay in items.
     */
    public void cancelLoad() {
        if (loadTask != null) loadTask.cancel(true);
    }

    /**
     * Does nothing until the activity, list and items all exist; otherwise it posts
     * OverviewAdapterRunnable to show items.
     */
    public void refreshList() {
        if (activity != null && listView != null && items != null) {
            activity.runOnUiThread(new OverviewAdapterRunnable(this));
        }
    }

    public void hideLoadScreen() {
        activity.runOnUiThread(new HideLoadScreenRunnable(this));
    }

    public void setNothingFoundVisible(final boolean visible) {
        activity.runOnUiThread(new SetNothingFoundRunnable(this, visible));
    }

    private void addHeaderSpacer() {
        activity.runOnUiThread(new AddHeaderRunnable(this));

    }

    /**
     * Drops everything before the first space but keeps the space, so "Today 18:00" gives "
     * 18:00". Text without a space comes back whole.
     */
    public String trimLeadingWord(String input) {
        int idx = input.indexOf(" ");
        if (idx >= 0) {
            return input.substring(idx, input.length());
        } else {
            return input;
        }
    }

    /**
     * Called from LoadBetsTask's background thread after items is reset. Builds one header BetItem
     * row and one card holding every statistic, adds both to items, then posts ShowListRunnable to
     * show them. Inside the card's linlayout, the sections go in a fixed top-to-bottom order
     * between top and bottom padding pieces and end with the button that opens the bet page.
     */
    public void buildOverview(ArrayList bets, BetStats stats) {
        // Posted to the UI thread; it adds a second, 5-pixel header after the 10-pixel one from
        // onCreateView.
        addHeaderSpacer();

        // The header row gets match ID 0, not matchId.
        BetItem item = new BetItem(imageA,imageB,teamA,teamB,quoteA,quoteB,date,won,0, imageLinkA, imageLinkB);

        items.add(item.createView(activity, listView, false));

        CardItem card = new CardItem();
        LinearLayout cardView = card.createView(activity, listView);

        LinearLayout cardLinLayout = (LinearLayout) cardView.findViewById(R.id.linlayout);

        PaddingItem overviewTop = new PaddingItem(R.drawable.overview_item_top);
        cardLinLayout.addView(overviewTop.createView(activity, cardLinLayout));

        //BET STATISTIC

        ArrayList winsA = stats.winsOf(bets, teamA);
        ArrayList winsB = stats.winsOf(bets, teamB);
        ArrayList lossesA = stats.lossesOf(bets, teamA);
        ArrayList lossesB = stats.lossesOf(bets, teamB);

        //HEAD TO HEAD STATS ABOVE ALL
        ArrayList against = stats.headToHead(bets, teamA, teamB);
        // Head-to-head percentages use the meeting count as the base. For example, 4 meetings with
        // 3 team A wins give "75% (3)" for team A.
        int size = against.size();
        if (size > 0) {
            ArrayList headWinA = stats.winsOf(against, teamA);
            ArrayList headWinB = stats.winsOf(against, teamB);
            OverviewHeadItem headItem1 = new OverviewHeadItem(resources.getQuantityString(R.plurals.played_times_against_other, size, size), true);
            DualOverviewItem headToHeadStats = new DualOverviewItem(Math.round(100.0 * ((double) headWinA.size() / size)) + "% (" + headWinA.size() + ")", Math.round(100.0 * ((double) headWinB.size() / size)) + "% (" + headWinB.size() + ")");
            cardLinLayout.addView(headItem1.createView(activity, cardLinLayout));
            cardLinLayout.addView(headToHeadStats.createView(activity, cardLinLayout));
            //previous stats

            if (size >= 5) {
                PaddingItem overviewMid = new PaddingItem(R.drawable.overview_item_middle);
                cardLinLayout.addView(overviewMid.createView(activity, cardLinLayout));
                cardLinLayout.addView(overviewMid.createView(activity, cardLinLayout));
                OverviewHeadItem head3 = new OverviewHeadItem(resources.getString(R.string.won_5_last_games), true);
                cardLinLayout.addView(head3.createView(activity, cardLinLayout));
                int recentA = stats.recentWins(against, teamA, 5);
                int recentB = stats.recentWins(against, teamB, 5);
                DualOverviewItem statRecent = new DualOverviewItem(Math.round(100.0 * ((double) recentA / 5)) + "% (" + recentA + "/5)", Math.round(100.0 * ((double) recentB / 5)) + "% (" + recentB + "/5)");
                cardLinLayout.addView(statRecent.createView(activity, cardLinLayout));
            }
        } else {
            // With no meetings, a team name starting with "TBD" gets the to-be-determined heading
            // instead of the never-played one.
            if (teamA.startsWith("TBD") || teamB.startsWith("TBD")) {
                OverviewHeadItem head1 = new OverviewHeadItem(resources.getString(R.string.to_be_determined), true);
                cardLinLayout.addView(head1.createView(activity, cardLinLayout));
            } else {
                OverviewHeadItem head1 = new OverviewHeadItem(resources.getString(R.string.never_played_against_other), true);
                cardLinLayout.addView(head1.createView(activity, cardLinLayout));
            }
        }

        //END HEAD TO HEAD

        StrokeItem stroke2 = new StrokeItem();
        View strokeView2 = stroke2.createView(activity, cardLinLayout);
        cardLinLayout.addView(strokeView2);

        OverviewHeadItem head2 = new OverviewHeadItem(resources.getString(R.string.team_win_stats), true);
        cardLinLayout.addView(head2.createView(activity, cardLinLayout));

        // Win rate is wins over wins plus losses, so 2 wins and 6 losses give "25% (2)".
        DualOverviewItem statwins = new DualOverviewItem(Math.round(winsA.size() * 100.0 / (winsA.size() + lossesA.size())) + "% (" + winsA.size() + ")", Math.round(winsB.size() * 100.0 / (winsB.size() + lossesB.size())) + "% (" + winsB.size() + ")");
        cardLinLayout.addView(statwins.createView(activity, cardLinLayout));

        PaddingItem overviewMid = new PaddingItem(R.drawable.overview_item_middle);
        cardLinLayout.addView(overviewMid.createView(activity, cardLinLayout));
        cardLinLayout.addView(overviewMid.createView(activity, cardLinLayout));

        OverviewHeadItem head3 = new OverviewHeadItem(resources.getString(R.string.won_5_last_games), true);
        cardLinLayout.addView(head3.createView(activity, cardLinLayout));
        // Unlike the head-to-head block, these recent wins are counted over all bets, not only the
        // meetings between the two teams.
        int recentA = stats.recentWins(bets, teamA, 5);
        int recentB = stats.recentWins(bets, teamB, 5);
        DualOverviewItem statRecent2 = new DualOverviewItem(Math.round(100.0 * (recentA / (double)5)) + "% (" + recentA + "/5)", Math.round(100.0 * (recentB / (double)5)) + "% (" + recentB + "/5)");
        cardLinLayout.addView(statRecent2.createView(activity, cardLinLayout));

        StrokeItem stroke3 = new StrokeItem();
        View strokeView3 = stroke3.createView(activity, cardLinLayout);
        cardLinLayout.addView(strokeView3);

        //END STATISTICS

        //NEMESIS START

        String nemesisA = stats.nemesisOf(lossesA);
        String nemesisB = stats.nemesisOf(lossesB);

        OverviewHeadItem nemesisHead = new OverviewHeadItem(resources.getString(R.string.nemesis_team), true);
        cardLinLayout.addView(nemesisHead.createView(activity, cardLinLayout));
        DualOverviewItem nemesisStats = new DualOverviewItem(nemesisA, nemesisB);
        cardLinLayout.addView(nemesisStats.createView(activity, cardLinLayout));

        PaddingItem nemsep = new PaddingItem(R.drawable.overview_item_middle);
        cardLinLayout.addView(nemsep.createView(activity, cardLinLayout));

        // Team A's line concerns nemesisB, the name computed from team B's losses. These lists are
        // computed even when that line is skipped.
        boolean errorA = nemesisB.equals("-");
        ArrayList headNemA = stats.headToHead(bets, teamA, nemesisB);
        ArrayList headWinNemA = stats.winsOf(headNemA, teamA);
        boolean errorB = nemesisA.equals("-");
        ArrayList headNemB = stats.headToHead(bets, teamB, nemesisA);
        ArrayList headWinNemB = stats.winsOf(headNemB, teamB);
        // Skipped when that name is "-", starts with "TBD" or is team A itself. Otherwise it shows
        // team A's win share against that team, for example "25% (1)" for 1 win in 4 meetings, or
        // a never-won or never-played text.
        if (!teamA.equals(nemesisB) && !errorA && !nemesisB.startsWith("TBD")) {

            if (headNemA.size() > 0) {
                if (headWinNemA.size() > 0) {
                    OverviewHeadItem headNemAYES = new OverviewHeadItem(String.format(resources.getString(R.string.teamA_won_against_teamB), teamA, nemesisB, Math.round(100.0 * ((double) headWinNemA.size() / headNemA.size()))) + "% (" + headWinNemA.size() + ")", false);
                    cardLinLayout.addView(headNemAYES.createView(activity, cardLinLayout));
                } else {
                    OverviewHeadItem headNemAMYES = new OverviewHeadItem(String.format(resources.getString(R.string.teamA_never_won_nemesisB), teamA, nemesisB), false);
                    cardLinLayout.addView(headNemAMYES.createView(activity, cardLinLayout));
                }
            } else {
                OverviewHeadItem headNemAHMM = new OverviewHeadItem(String.format(resources.getString(R.string.teamA_never_played_nemesisB), teamA, nemesisB), false);
                cardLinLayout.addView(headNemAHMM.createView(activity, cardLinLayout));
            }
        }

        // Same checks and texts as above, for team B against nemesisA.
        if (!teamB.equals(nemesisA) && !errorB && !nemesisA.startsWith("TBD")) {
            if (headNemB.size() > 0) {
                if (headWinNemB.size() > 0) {
                    OverviewHeadItem headNemBYES = new OverviewHeadItem(String.format(resources.getString(R.string.teamA_won_against_teamB), teamB, nemesisA, Math.round(100.0 * ((double) headWinNemB.size() / headNemB.size()))) + "% (" + headWinNemB.size() + ")", false);
                    cardLinLayout.addView(headNemBYES.createView(activity, cardLinLayout));
                } else {
                    OverviewHeadItem headNemBMYES = new OverviewHeadItem(String.format(resources.getString(R.string.teamA_never_won_nemesisB), teamB, nemesisA), false);
                    cardLinLayout.addView(headNemBMYES.createView(activity, cardLinLayout));
                }
            } else {
                OverviewHeadItem headNemBHMM = new OverviewHeadItem(String.format(resources.getString(R.string.teamA_never_played_nemesisB), teamB, nemesisA), false);
                cardLinLayout.addView(headNemBHMM.createView(activity, cardLinLayout));
            }
        }

        //NEMESIS END

        PaddingItem lastoline = new PaddingItem(R.drawable.overview_item_middle);
        cardLinLayout.addView(lastoline.createView(activity, cardLinLayout));

        // The button opens the bet page for matchId through OpenBetClickListener.
        BetButtonItem btnBetItem = new BetButtonItem(new OpenBetClickListener(this));

        View btnBetView = btnBetItem.createView(activity, cardLinLayout);
        cardLinLayout.addView(btnBetView);

        PaddingItem overviewBot = new PaddingItem(R.drawable.overview_item_bottom);
        cardLinLayout.addView(overviewBot.createView(activity, cardLinLayout));

        // The card goes in as the second and last row, after the header BetItem.
        items.add(cardView);

        // Goes through refreshList, which posts to the UI thread again and stops if any of its
        // fields is null.
        activity.runOnUiThread(new ShowListRunnable(this));
    }
}
