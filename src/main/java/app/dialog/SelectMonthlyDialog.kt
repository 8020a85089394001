package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.resources.ViewIds
import app.util.BlurHelper
import co.prirovex.mobile.R
import co.prirovex.mobile.view.subscription.LatestSubscriptionActivity

/**
 * Shown when the monthly plan is picked: offers the yearly plan once more before the trial starts.
 * Either choice starts the trial of that plan on the subscription screen; closing starts nothing.
 */
@Suppress("deprecation")
class SelectMonthlyDialog(
    private val activity: Activity,
    private val bitmap: Bitmap?
) : Dialog(activity, R.style.DialogTheme), View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            // The flag is true only for the monthly plan. Outside LatestSubscriptionActivity the
            // cast gives null: nothing starts, but the dialog still closes.
            R.id.tvYearly -> (activity as? LatestSubscriptionActivity)?.startTrial(false)
            R.id.tvMonthly -> (activity as? LatestSubscriptionActivity)?.startTrial(true)
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_select_monthly)

        //Making the dialog's background transparent
        window!!.statusBarColor = Color.TRANSPARENT
        window!!.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        //Lets the window draw the system bar backgrounds
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Tapping outside closes the dialog like the close button and starts no trial.
        setCanceledOnTouchOutside(true)

        if (bitmap != null) {
            // Uses the same 0.2f argument as MoodFilterDialog; BadgeDialog calls blurBitmap
            // without it.
            findViewById<ImageView>(ViewIds.ivBackgroundImage).setImageBitmap(
                BlurHelper.blurBitmap(
                    context,
                    bitmap, 0.2f
                )
            )
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<TextView>(R.id.tvYearly).setOnClickListener(this)
        findViewById<TextView>(R.id.tvMonthly).setOnClickListener(this)
    }
}
