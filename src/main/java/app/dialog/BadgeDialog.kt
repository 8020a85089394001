/*
 * Shows a badge over a blurred copy of the screen and reports through ResultCallback how the user
 * left. onCreate makes the window cover the whole screen behind transparent system bars, loads the
 * badge image, blurs the screenshot into the background and routes the close and done views to
 * onClick. Back and close both report the same "Cancel" string that a button could also carry, so
 * a caller can tell them apart only when cardBtnText differs from it.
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
 * Full-screen badge popup over the blurred screenshot: the badge image, its title and
 * description, and one button. Closing reports "Cancel", the button reports its text.
 */
@Suppress("deprecation")
class BadgeDialog(
    context: Context,
    private val image: String?,
    private val title: String?,
    private val description: String,
    private val cardBtnText: String,
    private val position: Int?,
    private val screenShot: Bitmap?,
    private val callback: ResultCallback
) : Dialog(context, R.style.DialogTheme), View.OnClickListener {

    /**
     * Called exactly once for each way out. onBackPressed and onClick call it before the dialog
     * goes away.
     */
    interface ResultCallback {
        fun onResult(result: String)
    }

    override fun onBackPressed() {
        callback.onResult("Cancel")
        super.onBackPressed()
    }

    /**
     * Any click reaching here ends with dismiss, whichever of the two listened views it came from.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivClose -> callback.onResult("Cancel")
            R.id.tvDone -> callback.onResult(cardBtnText)
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_custom)

        //Making the dialog's background transparent
        window!!.statusBarColor = Color.TRANSPARENT
        // The layout flags let the content draw under the status bar. Together with the
        // transparent status bar colour, this lets the blurred background reach the top edge.
        window!!.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        // A transparent background with MATCH_PARENT in both directions makes the dialog fill the
        // screen with no visible frame around it.
        window!!.setBackgroundDrawableResource(R.color.transparent)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        //Lets the window draw the system bar backgrounds
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        findViewById<ImageView>(ViewIds.ivPopUpImage)
            .setTag(R.id.tag1, context.getString(R.string.transparent))
        // CENTER_INSIDE scales the badge down to fit inside the view without cropping any of it.
        findViewById<ImageView>(ViewIds.ivPopUpImage).loadImageWithOptions(
            image,
            getDefaultPlaceholderResId(),
            getPlaceholderResId(),
            ImageView.ScaleType.CENTER_INSIDE,
            R.color.light_pink
        )

        // Without a screenshot, the background view keeps whatever the layout gives it.
        if (screenShot != null) {
            findViewById<ImageView>(ViewIds.ivBackgroundImage).setImageBitmap(
                BlurHelper.blurBitmap(
                    context,
                    screenShot
                )
            )
        }
        // A null title leaves the title view empty.
        findViewById<TextView>(ViewIds.tvTitle).text = title
        findViewById<TextView>(ViewIds.tvDescription).text = description
        findViewById<TextView>(ViewIds.tvDone).text = cardBtnText
        // Both views go to onClick, which tells them apart by id.
        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvDone).setOnClickListener(this)
        // The badge popup has no link.
        findViewById<TextView>(ViewIds.tvRedirectLink).visibility = View.GONE
    }
}
