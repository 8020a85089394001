/*
 * Shows the subscription terms, with the yearly and monthly prices, over a blurred background. The
 * words "Terms" and "Privacy Policy" in the description become links that open an in-app web view.
 * onCreate sets the text first, and linkify then adds clickable spans to it. A click on the close
 * icon dismisses the dialog, and back press is ignored.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.resources.ViewIds
import app.util.BlurHelper
import com.thefinestartist.finestwebview.FinestWebView
import co.prirovex.mobile.R

@Suppress("deprecation")
class TermsDialog(
    private val context: Activity,
    private val bitmap: Bitmap?,
    private val yearlyPrice: String,
    private val monthlyPrice: String,
) : Dialog(context, R.style.DialogTheme), View.OnClickListener {

    /**
     * Builds the FinestWebView.Builder from context, applies color resources through its setters, then
     * passes the url last.
     */
    fun openUrl(url: String) {
        if (context != null) {
            val builder = FinestWebView.Builder(context)
            builder.toolbarColor(context.resources.getColor(R.color.cerulean))
            builder.statusBarColor(context.resources.getColor(R.color.cerulean))
            builder.titleColor(context.resources.getColor(R.color.white))
            builder.iconDefaultColor(context.resources.getColor(R.color.white))
            builder.show(url)
        }
    }

    /**
     * This empty override stops back press from cancelling, so only the close icon or a tap
     * outside can close the dialog.
     */
    override fun onBackPressed() {}

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivCloseBottom -> {

            }
        }
        // The when takes no action, so every click routed here (only the close icon in this code)
        // just dismisses.
        dismiss()
    }

    /**
     * Clearing the selection before delegating removes the highlight LinkMovementMethod leaves on
     * the tapped span; invalidate then redraws the text.
     */
    private class LinkSpan(private val link: Pair<String, View.OnClickListener>) : ClickableSpan() {
        override fun onClick(widget: View) {
            Selection.setSelection((widget as TextView).text as Spannable, 0)
            widget.invalidate()
            link.second.onClick(widget)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_terms);

        //Making the dialog's background transparent
        window!!.statusBarColor = Color.TRANSPARENT
        window!!.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        //Lets the window draw the system bar backgrounds
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setCanceledOnTouchOutside(true)

        if (bitmap != null) {
            findViewById<ImageView>(ViewIds.ivBackgroundImage).setImageBitmap(
                BlurHelper.blurBitmap(
                    context,
                    bitmap, 0.2f
                )
            )
        }
        // The prices are inserted into one fixed sentence. linkify below looks up "Terms" and
        // "Privacy Policy" in this exact text, so both labels must stay in it.
        findViewById<TextView>(ViewIds.tvDescription).text = "First 7 days Free. Cancel anytime in Playstore Subscription. After free tiral, annual subscription is $yearlyPrice and automatically renews each year and monthly subscription is $monthlyPrice and automatically renews each month. Eligible for new users only. Terms and Privacy Policy"
        findViewById<ImageView>(ViewIds.ivCloseBottom).setOnClickListener(this)

        findViewById<TextView>(ViewIds.tvDescription).linkify(Pair("Terms", View.OnClickListener {
            openUrl("https://app.example/terms-and-conditions/")
        }))

        // This second call builds a new SpannableString from text that already carries the Terms
        // span. SpannableString copies the spans of a Spanned source, so both links survive.
        findViewById<TextView>(ViewIds.tvDescription).linkify(Pair("Privacy Policy", View.OnClickListener {
            openUrl("https://app.example/privacy-policy/")
        }))
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Each label must occur in the text, and only its first occurrence gets a span. The span runs
     * from the label's index to that index plus the label's length, so "Terms" found at index i
     * covers i up to i+5.
     */
    private fun TextView.linkify(vararg links: Pair<String, View.OnClickListener>) {
        val spanableText = SpannableString(this.text)
        for (link in links) {
            val clickableSpan = LinkSpan(link)
            val startIndexOfLink = this.text.toString().indexOf(link.first)
            spanableText.setSpan(
                clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod sends taps to the ClickableSpans; without it the spans are drawn but
        // do not respond.
        this.movementMethod = LinkMovementMethod.getInstance()
        this.setText(spanableText, TextView.BufferType.SPANNABLE)
    }
}
