/*
 * Shows a full-screen message dialog with an image, title, description, action button and optional
 * link, then reports the user's choice to a ResultListener as a string. onCreate fills the views
 * from the constructor values and makes this class the click listener for the close icon, the
 * button and the link. onClick and onBackPressed turn the tapped control and the title into a
 * result string before the dialog closes. The caller tells outcomes apart only by comparing these
 * strings, so a button text of "Cancel" reads the same as closing the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.resources.ViewIds
import app.util.BlurHelper
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import co.prirovex.mobile.R

/**
 * image and backgroundImage take either an Int drawable resource id or a String passed to
 * loadImageWithOptions, and any other type leaves that view untouched. backgroundBitmap is blurred
 * into a separate third view.
 */
@Suppress("deprecation")
class CustomDialog(
    context: Context,
    private val image: Any,
    private val title: String,
    private val description: String,
    private val buttonText: String,
    private val redirectLink: String? = null,
    private val backgroundBitmap: Bitmap?,
    private val customDialogResult: ResultListener,
    private val backgroundImage: Any? = null
) : Dialog(context, R.style.DialogTheme), View.OnClickListener {

    /**
     * Receives one string for each user action; RatingDialog reuses it only to report "Cancel" on
     * back press.
     */
    interface ResultListener {
        fun onResult(result: String)
    }

    /**
     * Back press reports the same result as the close icon, so the pro-tip dialog is marked as
     * seen however it is left; super then cancels the dialog.
     */
    override fun onBackPressed() {
        if (title == context.getString(R.string.pro_tip))
            customDialogResult.onResult("is_add_mobile_shown_once")
        else
            customDialogResult.onResult("Cancel")
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivClose -> {
                if (title == context.getString(R.string.pro_tip))
                    customDialogResult.onResult("is_add_mobile_shown_once")
                else
                    customDialogResult.onResult("Cancel")
            }
            R.id.tvDone -> {
                if (context != null) {
                    // The title decides the result: the pro_tip title gives
                    // "is_add_mobile_shown_once", the duplicate-phone title gives "MOBILE", and
                    // any other title returns the button's own text, so buttonText "Retry" yields
                    // "Retry".
                    when (title) {
                        context.getString(R.string.pro_tip) -> {
                            customDialogResult.onResult("is_add_mobile_shown_once")
                        }
                        context.getString(R.string.error_duplicate_phone_number) -> {
                            customDialogResult.onResult("MOBILE")
                        }
                        else -> {
                            if (findViewById<TextView>(ViewIds.tvDone) != null) {
                                customDialogResult.onResult(findViewById<TextView>(ViewIds.tvDone).text.toString())
                            }
                        }
                    }
                }
                dismiss()
            }
            R.id.tvRedirectLink -> {
                // The result is the link string itself, the same text onCreate put on
                // tvRedirectLink.
                if (redirectLink != null) {
                    customDialogResult.onResult(redirectLink)
                }
            }
        }
        // Every branch ends here, so any click, including one with no matching id, closes the
        // dialog.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_custom)

        //Making the dialog's background transparent
        window!!.statusBarColor = Color.TRANSPARENT
        // These flags let the content extend under the status bar, which is made transparent
        // above; with the transparent background and MATCH_PARENT size, the dialog covers the
        // whole screen.
        window!!.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        //Lets the window draw the system bar backgrounds
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        when (image) {
            is Int -> {
                findViewById<ImageView>(ViewIds.ivPopUpImage).setImageResource(image)
            }
            is String -> {
                // The tag is attached before the load starts, so it is already on the view
                // whenever loadImageWithOptions runs.
                findViewById<ImageView>(ViewIds.ivPopUpImage)
                    .setTag(R.id.tag1, context.getString(R.string.transparent))
                findViewById<ImageView>(ViewIds.ivPopUpImage).loadImageWithOptions(
                    image,
                    placeholderResId = getDefaultPlaceholderResId(),
                    errorImageResource = getPlaceholderResId(),
                    scaleType = ImageView.ScaleType.CENTER_INSIDE,
                    backgroundResId = R.color.light_pink
                )
            }
        }

        if (backgroundImage != null) {
            when (backgroundImage) {
                is Int -> {
                    findViewById<ImageView>(ViewIds.ivBackground).setImageResource(backgroundImage)
                }
                is String -> {
                    findViewById<ImageView>(ViewIds.ivBackground)
                        .setTag(R.id.tag1, context.getString(R.string.transparent))
                    findViewById<ImageView>(ViewIds.ivBackground).loadImageWithOptions(
                        backgroundImage,
                        placeholderResId = getDefaultPlaceholderResId(),
                        errorImageResource = getPlaceholderResId(),
                        scaleType = ImageView.ScaleType.CENTER_INSIDE,
                        backgroundResId = R.color.light_pink
                    )
                }
            }
        }

        // Here the bitmap is blurred with BlurHelper's default arguments, while TipsDialog and
        // TermsDialog pass 0.2f.
        if (backgroundBitmap != null) {
            findViewById<ImageView>(ViewIds.ivBackgroundImage).setImageBitmap(
                BlurHelper.blurBitmap(
                    context,
                    backgroundBitmap
                )
            )
        }
        findViewById<TextView>(ViewIds.tvTitle).text = title
        findViewById<TextView>(ViewIds.tvDescription).text = description
        findViewById<TextView>(ViewIds.tvDone).text = buttonText
        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvDone).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvRedirectLink).setOnClickListener(this)
        // The link view is made visible only when a link is given; otherwise it keeps the
        // visibility set in the layout.
        if (redirectLink != null) {
            findViewById<TextView>(ViewIds.tvRedirectLink).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvRedirectLink).text = redirectLink
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
