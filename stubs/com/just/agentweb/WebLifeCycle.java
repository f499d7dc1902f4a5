// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: passes the page's
// lifecycle on to its WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebLifeCycle {
    private final WebView mWebView;

    WebLifeCycle(WebView webView) {
        mWebView = webView;
    }

    public void onResume() {
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    public void onPause() {
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    /** Stops the page, takes the view out of its frame and frees it. */
    public void onDestroy() {
        // Timers are process-wide: undo onPause's pause for any other web view
        mWebView.resumeTimers();
        mWebView.stopLoading();
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
    }
}
