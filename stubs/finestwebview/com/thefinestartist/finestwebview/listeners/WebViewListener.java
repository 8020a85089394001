// Stands in for com.thefinestartist.finestwebview.listeners.WebViewListener (FinestWebView), which no
// registry here serves. A small stand-in: the page-started callback, with an empty body that callers may override.
package com.thefinestartist.finestwebview.listeners;

public abstract class WebViewListener {
    public void onPageStarted(String url) {
    }
}
