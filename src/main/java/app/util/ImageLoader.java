/*
 * Static helpers that each start a Glide request tied to the given Context, load the url and put
 * the result into the ImageView. The overloads differ only in their placeholder and thumbnail.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads chat images (profile pictures, file thumbnails, gifs) with Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // No RequestOptions are applied, so no placeholder is set.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The placeholder stays shown until the image has loaded.
     */
    public static void loadImage(Context context, String url, ImageView imageView,
                                 @Nullable Drawable placeholder) {
        // A null placeholder sets no placeholder drawable, so this behaves like the first
        // overload.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder))
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView,
                                 @DrawableRes int placeholderResId) {
        // Takes the placeholder as a drawable resource id rather than a built Drawable.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderResId))
                .into(imageView);
    }

    /**
     * Loads the image (e.g. a gif), showing the smaller thumbnail, when given, while it loads.
     */
    public static void loadImage(Context context, String url, ImageView imageView,
                                 @Nullable String thumbnailUrl, @Nullable Drawable placeholder) {
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder));
        // Without a thumbnail url, the request matches the Drawable placeholder overload.
        if (thumbnailUrl != null) {
            // Glide loads the thumbnail alongside the main request and shows it only until the
            // full image is ready.
            request = request.thumbnail(Glide.with(context).load(thumbnailUrl));
        }
        request.into(imageView);
    }
}
