package app.filter

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.BlurHelper
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.FilterMoodsItem

/**
 * Lets the user tick moods to filter the programs by, over the blurred screen. The moods whose
 * ids are in selectedIds start ticked; Apply hands the ticked moods to onApply, Clear unticks
 * all, and closing changes nothing.
 */
@Suppress("deprecation")
class MoodFilterDialog(
    context: Context,
    private val moods: List<FilterMoodsItem>,
    private val bitmap: Bitmap?,
    selectedIds: MutableList<String>,
    private val onApply: (List<FilterMoodsItem>) -> Unit
) : Dialog(context, R.style.DialogTheme), View.OnClickListener {

    /**
     * Built in init, so it exists before onCreate attaches it to the list.
     */
    private val adapter: FilterAdapter

    init {
        // Ticks left over from a dialog closed without applying are dropped first; the adapter
        // then ticks the moods of the current filter.
        moods.forEach { it.selected = false }
        // The ids are copied, so ticking here does not change the caller's list. Tick changes need
        // no callbacks.
        adapter = FilterAdapter(moods, ArrayList(selectedIds), {}, {})
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvClear -> {
                // Returns before dismiss, so the dialog stays open. The cleared state reaches the
                // caller only through Apply.
                adapter.clearSelection()
                return
            }
            // Hands over only the moods ticked at this moment. Close and outside taps call
            // nothing.
            R.id.tvApply -> onApply(moods.filter { it.selected })
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_mood_filter)

        //Making the dialog's background transparent
        window!!.statusBarColor = Color.TRANSPARENT
        window!!.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        //Lets the window draw the system bar backgrounds
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (bitmap != null) {
            findViewById<ImageView>(ViewIds.ivBackgroundImage).setImageBitmap(
                BlurHelper.blurBitmap(
                    context,
                    bitmap, 0.2f
                )
            )
        }
        findViewById<RecyclerView>(R.id.rvFilter).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rvFilter).adapter = adapter
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<TextView>(R.id.tvClear).setOnClickListener(this)
        findViewById<TextView>(R.id.tvApply).setOnClickListener(this)
    }
}
