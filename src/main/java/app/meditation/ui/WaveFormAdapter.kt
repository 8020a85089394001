/*
 * Adapter that turns each waveform value into a plain white View sized at bind time. Its height is
 * that value's share of the list's height, and a top margin centres it vertically.
 */
package app.meditation.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.prirovex.mobile.R

/**
 * Draws the audio waveform as a row of vertical bars, one per value (0..1 of the row height), each
 * R.dimen.item_wave_width wide.
 */
class WaveFormAdapter(private val waveform: List<Float>) : RecyclerView.Adapter<WaveFormAdapter.WaveViewHolder>() {

    override fun getItemCount(): Int = waveform.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaveViewHolder {
        val bar = View(parent.context)
        bar.setBackgroundColor(Color.WHITE)
        return WaveViewHolder(bar, parent)
    }

    override fun onBindViewHolder(holder: WaveViewHolder, position: Int) {
        holder.bindBar(waveform[position])
    }

    inner class WaveViewHolder(itemView: View, private val parent: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        fun bindBar(value: Float) {
            val width = itemView.resources.getDimensionPixelSize(R.dimen.item_wave_width)
            // Before layout, parent.height is 0, so 20 bar widths are used as the full height
            // instead.
            val fullHeight = if (parent.height > 0) parent.height else width * 20
            val height = (fullHeight * value.coerceIn(0.05f, 1f)).toInt()
            val params = RecyclerView.LayoutParams(width, height)
            // Half the unused height goes above the bar; e.g. full height 80 and value 0.5 give
            // height 40 and margin 20, and value 0 is raised to 0.05, giving height 4.
            params.topMargin = (fullHeight - height) / 2
            itemView.layoutParams = params
        }
    }
}
