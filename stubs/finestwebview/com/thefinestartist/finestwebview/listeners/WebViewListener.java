// Stands in for com.thefinestartist.finestwebview.listeners.WebViewListener (FinestWebView), which no
// registry here serves. A small stand-in: callbacks with empty bodies that callers may override.
package com.thefinestartist.finestwebview.listeners;

public abstract class WebViewListener {
    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }

    public void onReceivedTitle(String title) {
    }

    public void onProgressChanged(int progress) {
    }
}
