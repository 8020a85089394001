// Stands in for org.sufficientlysecure.htmltextview.HtmlHttpImageGetter (html-textview), which no registry
// here serves. A small stand-in: each <img> gets an empty placeholder at once; the picture is fetched over
// HTTP on a background thread, scaled to the text view's width and the text is laid out again.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TextView container;
    private final String baseUrl;

    public HtmlHttpImageGetter(TextView textView) {
        this(textView, null);
    }

    public HtmlHttpImageGetter(TextView textView, String baseUrl) {
        this.container = textView;
        this.baseUrl = baseUrl;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable placeholder = new UrlDrawable();
        final String address;
        try {
            address = baseUrl != null ? new URL(new URL(baseUrl), source).toString() : new URL(source).toString();
        } catch (Exception e) {
            return placeholder;
        }
        Thread loader = new Thread(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception ignored) {
                // the placeholder stays empty
            }
            if (bitmap == null) {
                return;
            }
            final Bitmap loaded = bitmap;
            MAIN.post(() -> {
                BitmapDrawable drawable = new BitmapDrawable(container.getResources(), loaded);
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                if (available > 0 && width > available) {
                    height = height * available / width;
                    width = available;
                }
                drawable.setBounds(0, 0, width, height);
                placeholder.drawable = drawable;
                placeholder.setBounds(0, 0, width, height);
                container.setText(container.getText());
            });
        }, "HtmlHttpImageGetter");
        loader.setDaemon(true);
        loader.start();
        return placeholder;
    }

    /** The drawable handed to the text at once; it draws the picture once that has arrived. */
    static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
