/*
 * Asks the user to rate the app, either sending them to the store listing or letting them decline.
 * Either choice is recorded by setting the shared launchCount preference to -1. onCreate makes the
 * dialog non-cancelable and routes the rate area and the decline text to onClick, while back press
 * reports "Cancel" to the listener.
 */
package app.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ViewIds
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref

@Suppress("deprecation")
class RatingDialog(
    context: Context,
    private val mySharedPref: MySharedPref,
    private val customDialogResult: CustomDialog.ResultListener,
    private var backgroundBitmap: Bitmap?,
) : Dialog(context, R.style.DialogTheme), View.OnClickListener {

    /**
     * onCreate calls setCancelable(false), so super.onBackPressed does not cancel. The dialog
     * stays open while the listener still receives "Cancel".
     */
    override fun onBackPressed() {
        customDialogResult.onResult("Cancel")
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.clRating -> {
                // Both choices set launchCount to -1, so rating and declining leave the same
                // stored value.
                mySharedPref.launchCount = -1
                val appPackageName = context.packageName
                // The market: URI opens the store app. If no activity can handle it, the same
                // package id is opened as a web URL instead.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
                dismiss()
            }
            R.id.tvNotNow -> {
                dismiss()
                mySharedPref.launchCount = -1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.layout_rating_dialog);

        //Making the dialog's background transparent
        window!!.statusBarColor = Color.TRANSPARENT
        window!!.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        //Lets the window draw the system bar backgrounds
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // onClick has no branch for clParent, so a tap on it is taken and does nothing. Together
        // with setCanceledOnTouchOutside(false), only the two choices can close the dialog.
        findViewById<ConstraintLayout>(ViewIds.clParent).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.clRating).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvNotNow).setOnClickListener(this)

        // Unlike the other dialogs, this one shows the bitmap as given, without blurring it.
        if (backgroundBitmap!=null){
            findViewById<ImageView>(ViewIds.ivBackgroundImage).setImageBitmap(backgroundBitmap)
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
