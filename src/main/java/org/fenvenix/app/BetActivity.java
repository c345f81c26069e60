/*
 * Opens the match page named by the LINK extra in a WebView with JavaScript turned on, and titles
 * the toolbar from the TITLE extra. hideLoadScreen posts HideProgressRunnable to the UI thread, so
 * any thread may call it.
 */
package org.fenvenix.app;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows the lounge's page of one match, where the bet is placed
 */
public class BetActivity extends AppCompatActivity {
    Resources resources;
    View loadScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail_activity);
        resources = getResources();
        loadScreen = findViewById(R.id.load_screen);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("TITLE"));

        WebView webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BetWebViewClient(this));
        webView.loadUrl(getIntent().getStringExtra("LINK"));

        // Mode 0 is MODE_PRIVATE. The terms dialog appears on every open until acceptedTerms is
        // true in the premium prefs, and the page keeps loading behind the dialog either way.
        SharedPreferences pref = getSharedPreferences("premium", 0);
        if (!pref.getBoolean("acceptedTerms", false)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.terms)
                    .setPositiveButton(R.string.accept, new AcceptTermsClickListener(this))
                    .show();
        }
    }

    /**
     * Can be called from any thread, because the view work runs through runOnUiThread.
     */
    public void hideLoadScreen() {
        runOnUiThread(new HideProgressRunnable(this));
    }
}
