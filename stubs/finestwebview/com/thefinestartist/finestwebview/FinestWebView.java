// Stands in for com.thefinestartist.finestwebview.FinestWebView (the in-app browser library), which no
// registry here serves. A small stand-in: the look options are accepted and not applied, and show(url)
// opens the page with an ACTION_VIEW intent (the device's browser); listeners are told the page started.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.thefinestartist.finestwebview.listeners.WebViewListener;

import java.util.ArrayList;
import java.util.List;

public class FinestWebView {
    private FinestWebView() {
    }

    public static class Builder {
        private final Context context;
        private final List<WebViewListener> listeners = new ArrayList<>();

        public Builder(Activity activity) {
            this.context = activity;
        }

        /** Outside an activity the page is opened in a new task. */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder toolbarColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder iconDefaultColor(int color) {
            return this;
        }

        public Builder showIconMenu(boolean show) {
            return this;
        }

        public Builder showUrl(boolean show) {
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            return this;
        }

        public Builder updateTitleFromHtml(boolean update) {
            return this;
        }

        public Builder addWebViewListener(WebViewListener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
            return this;
        }

        public void show(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                return;
            }
            // Listeners get only onPageStarted, once, when the browser launches; the library
            // reports from its own WebView as the page loads.
            for (WebViewListener listener : listeners) {
                listener.onPageStarted(url);
            }
        }
    }
}
