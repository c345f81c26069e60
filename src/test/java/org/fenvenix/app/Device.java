/*
 * Drives the app under Robolectric as a user would. start clears BetStore's static state, brings
 * up MainActivity and settles. settle runs started services, swaps screen for each newly started
 * activity, finishes web page loads and idles the main looper until nothing has happened for three
 * rounds. tap and type change the UI and then settle. lines and texts turn the shown view tree
 * into strings that the tests compare. Because screen is replaced inside settle, every read after
 * a tap goes to the newest activity.
 */
package org.fenvenix.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import lounge.LoungeSite;
import utils.BetStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device and the user for the app under Robolectric: starts it against the stand-in
 * site, runs what it starts, taps, types, and reads the screen back.
 */
class Device {
    /**
     * Started once and kept for the whole JVM, since LoungeSite.start points the JVM's proxy
     * properties at its port. Tests that change http.proxyPort must restore it.
     */
    static LoungeSite site;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by settle whenever an activity is started. The previous one is left as it was.
     */
    Activity screen;
    /**
     * Class names of every started service that resolved, in start order. StartTest reads it.
     */
    final List<String> services = new ArrayList<>();
    /**
     * The URL for which onPageFinished was last sent, per web view, so each load is finished
     * exactly once. Weak keys let web views that are dropped be collected.
     */
    private final WeakHashMap<WebView, String> finished = new WeakHashMap<>();

    /** A fresh app process with the stand-in site up, showing MainActivity. */
    static Device start() throws Exception {
        if (site == null) site = LoungeSite.start();
        // Clears BetStore's static instance and cache so that bets from an earlier test don't leak
        // into this one.
        BetStore.instance = null;
        BetStore.setCachedBets(null);
        Device device = new Device();
        shadowOf(device.app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // setup() takes the activity through create, start and resume, as a launch would.
        device.screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        device.settle();
        return device;
    }

    /** Lets the app's work finish: started services and activities, background tasks, pages. */
    void settle() throws Exception {
        // AsyncTask's shared pool is a ThreadPoolExecutor, whose active count and queue show
        // whether background work is still pending.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Stops after three quiet rounds in a row or after 600 rounds. Each round sleeps 50 ms, so
        // the cap is about 30 s of wall time, and it ends without an error if work never stops.
        for (int quiet = 0, round = 0; quiet < 3 && round < 600; round++) {
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
            Intent service = shadowOf(app).getNextStartedService();
            // getNextStartedService removes the intent from the queue, so a service the package
            // manager can't resolve is dropped without running.
            if (service != null && app.getPackageManager().resolveService(service, 0) != null) {
                services.add(service.getComponent().getClassName());
                android.app.Service running = Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                        .asSubclass(android.app.Service.class), service).create().startCommand(0, 1).get();
                if (running instanceof IntentService) { // waits for its worker thread to finish the intent
                    // An IntentService handles its intent on its own looper. Idling that looper
                    // runs the work on this thread before the round goes on.
                    shadowOf((Looper) ReflectionHelpers.getField(running, "mServiceLooper")).idle();
                }
                busy = true;
            }
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started != null) {
                // The new activity is built with the started intent, so getIntent() returns the
                // extras that DetailTest checks.
                screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                        .setup().get();
                busy = true;
            }
            for (WebView web : views(screen.getWindow().getDecorView(), WebView.class)) {
                String url = shadowOf(web).getLastLoadedUrl();
                // Only when a client is set and the URL differs from the one already finished.
                if (url != null && !url.equals(finished.get(web)) && shadowOf(web).getWebViewClient() != null) {
                    finished.put(web, url);
                    shadowOf(web).getWebViewClient().onPageFinished(web, url);
                    busy = true;
                }
            }
            // Runs posted work, plus delayed messages due within the next 50 ms of the looper's
            // clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (ViewPager pager : views(screen.getWindow().getDecorView(), ViewPager.class)) {
                pager.computeScroll(); // as each drawn frame does: moves a scrolling page on
            }
            // Any activity in this round resets the quiet count to 0.
            quiet = busy ? 0 : quiet + 1;
            // Real time for the pool's threads and the site's server thread to get ahead.
            Thread.sleep(50);
        }
    }

    Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so taps and lines fall back to the screen.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The shown window: the dialog when one is open, else the screen. */
    View window() {
        return dialog() != null ? dialog().getWindow().getDecorView() : screen.getWindow().getDecorView();
    }

    /** Taps the first shown view, list row, tab or drawer entry whose text contains text. */
    void tap(String text) throws Exception {
        // Fails with the text when nothing matches. Otherwise settles, so whatever the tap started
        // is running before it returns.
        if (!tap(window(), text)) throw new AssertionError("nothing shown reads " + text);
        settle();
    }

    private boolean tap(View view, String text) {
        // a closed drawer's entries can be tapped too
        if (view.getVisibility() != View.VISIBLE && !(view.getParent() instanceof DrawerLayout)) return false;
        // Tabs are matched by label and selected, not clicked.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (String.valueOf(tabs.getTabAt(i).getText()).contains(text)) {
                    tabs.getTabAt(i).select();
                    return true;
                }
            }
        } else if (view instanceof AdapterView) {
            AdapterView list = (AdapterView) view;
            for (int i = 0; i < list.getCount(); i++) {
                // Rows are built fresh from the adapter, so rows scrolled out of view can be
                // tapped too. A matching clickable text inside the row is tried first. If there is
                // none, the whole row is clicked with its position and id.
                View row = list.getAdapter().getView(i, null, list);
                if (row == null) continue;
                if (tap(row, text)) return true;
                if (texts(row).toString().contains(text)) {
                    list.performItemClick(row, i, list.getItemIdAtPosition(i));
                    return true;
                }
            }
        } else if (view instanceof TextView && !(view instanceof EditText) && view.isClickable()
                && ((TextView) view).getText().toString().contains(text)) {
            // Only clickable TextViews other than EditText are clicked, so plain labels are passed
            // over.
            view.performClick();
            return true;
        } else if (view instanceof ViewGroup) {
            // Depth first in child order, so the first match in tree order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Types text into the shown search field. */
    void type(String text) throws Exception {
        // Takes the first EditText in the shown window and throws IndexOutOfBoundsException if
        // there is none.
        views(window(), EditText.class).get(0).setText(text);
        settle();
    }

    /** The shown texts in order, a list's rows one a line from its adapter. */
    List<String> lines() {
        List<String> lines = new ArrayList<>();
        lines(window(), lines);
        return lines;
    }

    private void lines(View view, List<String> lines) {
        // An invisible view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Pages that the pager has scrolled off screen have no visible rect, which keeps one tab's
        // content at a time.
        if (view.getParent() instanceof ViewPager && !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof AdapterView) {
            AdapterView list = (AdapterView) view;
            // Every adapter row is read whether or not it is scrolled into view. Rows with no text
            // are skipped, and a row with alpha below 1 gets " (dimmed)".
            for (int i = 0; i < list.getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (row != null && texts(row).length() > 0) {
                    lines.add("  - " + texts(row) + (row.getAlpha() < 1 ? " (dimmed)" : ""));
                }
            }
        } else if (view instanceof WebView) {
            lines.add("[web page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Field text is bracketed, for example "[vise]" in MatchListTest.
            lines.add(view instanceof EditText ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lines(((ViewGroup) view).getChildAt(i), lines);
        }
    }

    /** A row's texts: bold ones in **, a shown image as [img]. */
    static StringBuilder texts(View view) {
        // Each piece is followed by one space, which is why row strings end in a space. For
        // example, an image, a bold name and a plain name give "[img] **Secret** Navi ".
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            boolean bold = text.getTypeface() != null && text.getTypeface().isBold();
            out.append(bold ? "**" + text.getText() + "**" : text.getText()).append(' ');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append("[img] ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Preorder and depth first, including view itself. Unlike lines and tap, it ignores
     * visibility.
     */
    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
