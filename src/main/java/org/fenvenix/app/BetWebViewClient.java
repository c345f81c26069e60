/*
 * Keeps BetActivity's page navigation inside its WebView, and hides the activity's load screen
 * once a page finishes loading or fails.
 */
package org.fenvenix.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BetWebViewClient extends WebViewClient {
    final BetActivity activity;

    BetWebViewClient(BetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideLoadScreen();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.loadUrl("file:///android_asset/" + activity.resources.getString(R.string.html_err_page));
        activity.hideLoadScreen();
    }

}
