/*
 * Shows a full-screen tips layout over a blurred copy of an optional bitmap and closes when the
 * user taps the parent layout or outside the dialog.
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
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ViewIds
import app.util.BlurHelper
import co.prirovex.mobile.R

@Suppress("deprecation")
class TipsDialog(
    context: Context,
    private val bitmap: Bitmap?,
    ) : Dialog(context, R.style.DialogTheme), View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivClose -> {

            }
            R.id.tvDone -> {
                dismiss()
            }
        }
        // Any click that reaches onClick dismisses the dialog, whatever its id.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_tips);

        //Making the dialog's background transparent
        window!!.statusBarColor = Color.TRANSPARENT
        window!!.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        //Lets the window draw the system bar backgrounds
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // A touch outside dismisses the dialog. The back key keeps Dialog's default cancel, since
        // onBackPressed is not overridden here.
        setCanceledOnTouchOutside(true)

        // A null bitmap leaves ivBackgroundImage as the layout defines it.
        if (bitmap != null) {
            findViewById<ImageView>(ViewIds.ivBackgroundImage).setImageBitmap(
                BlurHelper.blurBitmap(
                    context,
                    bitmap,0.2f
                )
            )
        }

        // The parent layout uses its own lambda instead of onClick, so a tap anywhere on it closes
        // the dialog.
        findViewById<ConstraintLayout>(ViewIds.clParent).setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
