/*
 * Hides the owning fragment's load screen each time a page in the WebView finishes loading,
 * including later navigations.
 */
package org.fenvenix.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyBetsWebViewClient extends WebViewClient {
    final MyBetsFragment owner;

    MyBetsWebViewClient(MyBetsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        owner.hideLoadScreen();
    }
}
