/*
 * Gathers view helpers used across screens: keyboard hiding, showing a Throwable as a message on a
 * BaseView, e-mail checking, text colour and line fitting, group click wiring, and image loading.
 * The image loaders set a provisional scale type before the request. The library callback then
 * applies the final one and posts an ImageLoadingStateEvent with the outcome and its source to the
 * default EventBus. The Glide loaders also read the R.id.tag1 tag: when it holds the transparent
 * string, the grey rounded background is dropped on success and put back on failure. The plain
 * functions at the end forward to these extensions.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import app.injection.base.BaseView
import co.prirovex.mobile.R
import co.prirovex.mobile.data.event.ImageLoadingStateEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import retrofit2.HttpException

/**
 * Delegates wholly to BlurHelper.blurView and adds no drawing of its own.
 */
fun View.toBitmap(): Bitmap {
    return BlurHelper.blurView(this)
}

fun View.hideKeyboard() {
    // The keyboard is hidden for the window this view belongs to, so a view not attached to a
    // window has no token to pass.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Does nothing when baseView is null. Otherwise progress is hidden first, then at most one message
 * follows: the parsed server error for an HttpException, or the generic unknown-error string for
 * any other throwable.
 */
fun Throwable.handleError(baseView: BaseView?, utility: AppUtility) {
    baseView?.let { fragment ->
        fragment.hideProgress()
        if (this is HttpException) {
            // An HttpException with an empty message shows no error, only the hidden progress.
            if (!TextUtils.isEmpty(this.message)) {
                try {
                    // If parsing the response throws an IOException, it is only printed and the
                    // user sees no message.
                    fragment.showErrorResponse(utility.parseError(this.response()!!))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            fragment.showErrorMessage(R.string.error_unknown)
        }
    }
}

/**
 * Checks whether the EditText holds a valid e-mail address.
 *
 * @return True if the text is not empty and matches an e-mail address pattern.
 */
fun EditText.isValidEmail(): Boolean {
    // Empty text fails before the pattern runs; otherwise the whole text must match Android's
    // EMAIL_ADDRESS pattern.
    return this.text.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this.text).matches()
}

/**
 * Loading an image url into an ImageView.
 *
 * @param url                  The url of the image.
 * @param placeholderResource  The place holder image to be used.
 * @param errorImageResource   The error image resource.
 * @param scaleType            The scale type of the ImageView.
 */
@SuppressLint("CheckResult")
fun ImageView.loadImage(
    url: String?,
    @DrawableRes placeholderResource: Int,
    @DrawableRes errorImageResource: Int,
    scaleType: ImageView.ScaleType
) {
    // This is the provisional scale type while the placeholder shows; the caller's scaleType is
    // applied only after a successful load.
    this.scaleType = ImageView.ScaleType.CENTER_INSIDE

    // A null or empty url takes the second branch, which loads a fixed default image with the same
    // options.
    if (!TextUtils.isEmpty(url)) {
        Picasso.get().load(url)
            .config(Bitmap.Config.ARGB_8888)
            .error(errorImageResource)
            .placeholder(placeholderResource)
            .fit()
            .centerInside()
            .noFade()
            .into(this, object : Callback {
                override fun onSuccess() {
                    this@loadImage.scaleType = scaleType
                    if(url != null) EventBus.getDefault().post(ImageLoadingStateEvent(true, url))
                }

                // The error drawable is set explicitly with FIT_CENTER, so a failed load ends with
                // a different scale type from the placeholder phase.
                override fun onError(e: Exception?) {
                    this@loadImage.setImageResource(errorImageResource)
                    this@loadImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    if(url != null) EventBus.getDefault().post(ImageLoadingStateEvent(false, url))
                }
            })
    } else {
        // No url given: the default image is loaded instead
        Picasso.get().load("https://cdn.example/placeholder.png")
            .config(Bitmap.Config.ARGB_8888)
            .error(errorImageResource)
            .placeholder(placeholderResource)
            .fit()
            .centerInside()
            .noFade()
            .into(this, object : Callback {
                override fun onSuccess() {
                    this@loadImage.scaleType = scaleType
                    if(url != null) EventBus.getDefault().post(ImageLoadingStateEvent(true, url))
                }

                override fun onError(e: Exception?) {
                    this@loadImage.setImageResource(errorImageResource)
                    this@loadImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    if(url != null) EventBus.getDefault().post(ImageLoadingStateEvent(false, url))
                }
            })
    }
}

/**
 * Loading an image file into an ImageView.
 *
 * @param file                 The file of the image.
 * @param placeholderResource  The place holder image to be used.
 * @param errorImageResource   The error image resource.
 * @param scaleType            The scale type of the ImageView.
 */
@SuppressLint("CheckResult")
fun ImageView.loadImage(
    file: File?,
    @DrawableRes placeholderResource: Int,
    @DrawableRes errorImageResource: Int,
    scaleType: ImageView.ScaleType
) {
    // As in the url loader, the caller's scaleType waits for success; a null file leaves the view
    // with only this scale change and its current drawable.
    this.scaleType = ImageView.ScaleType.CENTER_INSIDE
    file?.let { f ->
        if (f.path.isEmpty()) {
            // An empty path never reaches Picasso: the error image is set directly and no
            // ImageLoadingStateEvent is posted.
            setImageResource(errorImageResource)
            // Because let is inline, this return leaves loadImage itself.
            return
        }
        Picasso.get().load(f)
            .config(Bitmap.Config.ARGB_8888)
            .error(errorImageResource)
            .placeholder(placeholderResource)
            .fit()
            .centerInside()
            .noFade()
            .into(this, object : Callback {
                override fun onError(e: Exception?) {
                    this@loadImage.setImageResource(errorImageResource)
                    this@loadImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    // File events carry the absolute path as their source, where the url loaders
                    // carry the url string.
                    EventBus.getDefault().post(ImageLoadingStateEvent(false, f.absolutePath))
                }

                override fun onSuccess() {
                    this@loadImage.scaleType = scaleType
                    EventBus.getDefault().post(ImageLoadingStateEvent(true, f.absolutePath))
                }
            })
    }
}

/**
 * Setting isReplaceTransformation to true makes the request skip Glide's transformations through
 * dontTransform().
 */
@SuppressLint("CheckResult")
fun ImageView.loadImageWithOptions(
    url: String?,
    @DrawableRes placeholderResId: Int,
    @DrawableRes errorImageResource: Int,
    scaleType: ImageView.ScaleType,
    backgroundResId: Int,
    isReplaceTransformation: Boolean = false
) {
    this.scaleType = ImageView.ScaleType.CENTER_INSIDE
    // The grey rounded background goes only on a view that is both empty and untagged; a view
    // already showing an image or carrying tag1 keeps its background during the load.
    if (!(this.drawable != null || this.getTag(R.id.tag1) != null)) {
        this.background = ContextCompat.getDrawable(this.context, R.drawable.round_corner_ash_background)
    }
    val requestOptions = RequestOptions()
        .placeholder(placeholderResId)
        .error(errorImageResource)
        .dontAnimate()
        .apply {
            if (isReplaceTransformation)
                this.dontTransform()
        }


    // A null url is handed to Glide as is and ends in onLoadFailed.
    Glide.with(context)
        .load(url)
        .apply(requestOptions)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning true below stops Glide from updating the view, so the error image,
                // scale type and background are all set here by hand.
                setImageResource(errorImageResource)
                this@loadImageWithOptions.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // On failure, a view tagged with the transparent string gets the grey rounded
                // background back.
                if ((this@loadImageWithOptions.getTag(R.id.tag1) as? String)?.contentEquals(context.getString(R.string.transparent)) == true)
                    this@loadImageWithOptions.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.round_corner_ash_background
                    )
                return true
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Because true is returned, Glide does not set the drawable itself;
                // setImageDrawable here is the only place the image reaches the view.
                return if(resource != null){
                    setImageDrawable(resource)
                    this@loadImageWithOptions.scaleType = scaleType
                    if (url != null) EventBus.getDefault().post(ImageLoadingStateEvent(true, url))
                    // The unchecked cast throws if tag1 holds a non-String; the catch prints it
                    // and leaves the background as it was, after the image and event are already
                    // applied.
                    try {
                        if (this@loadImageWithOptions.getTag(R.id.tag1) != null)
                            if ((this@loadImageWithOptions.getTag(R.id.tag1) as String).contentEquals(context.getString(R.string.transparent)))
                                this@loadImageWithOptions.background = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    true
                } else {
                    // A null resource is handled like a failure: the background is restored for
                    // transparent-tagged views, then the error image is set, and no event is
                    // posted.
                    if ((this@loadImageWithOptions.getTag(R.id.tag1) as? String)?.contentEquals(context.getString(R.string.transparent)) == true)
                        this@loadImageWithOptions.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.round_corner_ash_background
                        )
                    setImageResource(errorImageResource)
                    this@loadImageWithOptions.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    true
                }
            }
        })
        .into(this)
}

/**
 * Works like loadImageWithOptions, except CENTER_CROP holds in every outcome and the error image
 * is set only through the listener, since no RequestOptions are applied.
 */
@SuppressLint("CheckResult")
fun ImageView.loadCenterCropImage(
    url: String?,
    @DrawableRes placeholderResource: Int,
    @DrawableRes errorImageResource: Int
) {
    this.scaleType = ImageView.ScaleType.CENTER_CROP
    if (!(this.drawable != null || this.getTag(R.id.tag1) != null)) {
        this.background = ContextCompat.getDrawable(this.context, R.drawable.round_corner_ash_background)
    }
    Glide.with(context)
        .load(url)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Unlike success, a failed load posts no ImageLoadingStateEvent.
                this@loadCenterCropImage.setImageResource(errorImageResource)
                this@loadCenterCropImage.scaleType = ImageView.ScaleType.CENTER_CROP
                if ((this@loadCenterCropImage.getTag(R.id.tag1) as? String)?.contentEquals(context.getString(R.string.transparent)) == true)
                    this@loadCenterCropImage.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.round_corner_ash_background
                    )
                return true
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return if(resource != null){
                    setImageDrawable(resource)
                    this@loadCenterCropImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    if (url != null) EventBus.getDefault().post(ImageLoadingStateEvent(true, url))
                    try {
                        if (this@loadCenterCropImage.getTag(R.id.tag1) != null)
                            if ((this@loadCenterCropImage.getTag(R.id.tag1) as String).contentEquals(context.getString(R.string.transparent)))
                                this@loadCenterCropImage.background = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    true
                } else {
                    if ((this@loadCenterCropImage.getTag(R.id.tag1) as? String)?.contentEquals(context.getString(R.string.transparent)) == true)
                        this@loadCenterCropImage.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.round_corner_ash_background
                        )
                    setImageResource(errorImageResource)
                    this@loadCenterCropImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    true
                }
            }
        })
        .into(this)
}

/**
 * Glide's thumbnail(0.5f) first shows the same resource at half the target size while the
 * full-size one loads.
 */
fun ImageView.loadResourceImage(
    @DrawableRes resId: Int
) {
    // The 0.5f argument is passed unchanged to Glide's thumbnail
    // method.
    Glide.with(this.context).load(resId).thumbnail(0.5f).into(this)
}

fun Group.setGroupClickListener(listener: (view: View) -> Unit) {
    // Each referenced id gets its own adapter around the same lambda. Every id must resolve under
    // rootView, because the lookup result is used without a null check.
    this.referencedIds.forEach { id ->
        this.rootView.findViewById<View>(id).setOnClickListener(ClickListenerAdapter(listener))
    }
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/**
 * Sets the TextView's maxLines property to the number of lines that fit into its height
 */
fun TextView.fitMaxLines(): OneShotPreDrawListener = OneShotPreDrawListener.add(this, Runnable {
    // Runs once, just before the next draw, so measuredHeight is already set. Integer division
    // floors the result: a 100 px height with 10 px padding top and bottom and a 24 px line height
    // gives 80 / 24 = 3 lines. lineHeight must be above zero for the division.
    val availableHeight = measuredHeight - paddingTop - paddingBottom
    val lineHeight = lineHeight
    maxLines = availableHeight / lineHeight
})

/**
 * Both placeholder getters return the same drawable, so callers may use either.
 */
fun getPlaceholderResId(): Int {
    return R.drawable.ic_place_holder
}

fun getDefaultPlaceholderResId(): Int {
    return R.drawable.ic_place_holder
}

// Call forms with the receiver as first argument, as the callers write them; each one delegates
// to its extension.

@JvmName("handleErrorOf")
fun handleError(throwable: Throwable, baseView: BaseView?, utility: AppUtility) =
    throwable.handleError(baseView, utility)

/**
 * JvmName gives each plain form its own JVM name. An extension compiles to a static method that
 * takes its receiver as the first parameter, so without it the plain form would clash with that
 * method.
 */
@JvmName("toBitmapOf")
fun toBitmap(view: View): Bitmap = view.toBitmap()

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

@JvmName("isValidEmailOf")
fun isValidEmail(editText: EditText): Boolean = editText.isValidEmail()

@JvmName("setTextColorResOf")
fun setTextColorRes(textView: TextView, @ColorRes colorRes: Int) = textView.setTextColorRes(colorRes)

@JvmName("loadImageOf")
fun loadImage(
    imageView: ImageView,
    url: String?,
    @DrawableRes placeholderResource: Int,
    @DrawableRes errorImageResource: Int,
    scaleType: ImageView.ScaleType
) = imageView.loadImage(url, placeholderResource, errorImageResource, scaleType)

/**
 * extra1 is passed through as backgroundResId.
 */
@JvmName("loadImageWithOptionsOf")
fun loadImageWithOptions(
    imageView: ImageView,
    url: String?,
    @DrawableRes placeholderResource: Int,
    @DrawableRes errorImageResource: Int,
    scaleType: ImageView.ScaleType,
    extra1: Int,
    isReplaceTransformation: Boolean = false
) = imageView.loadImageWithOptions(url, placeholderResource, errorImageResource, scaleType, extra1, isReplaceTransformation)
