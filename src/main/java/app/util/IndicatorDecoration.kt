package app.util

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Page indicator for a horizontally paging RecyclerView: one dot per item, drawn over the bottom
 * of the list, the dot of the shown item in the active color and ringed in the accent color.
 */
class IndicatorDecoration : RecyclerView.ItemDecoration() {

    /**
     * Uses the system display density, so dp values convert without a context.
     */
    private val density = Resources.getSystem().displayMetrics.density

    private var activeColor = 0xFFFFFFFF.toInt()
    /**
     * White at 0x66 alpha, about 40%.
     */
    private var inactiveColor = 0x66FFFFFF
    /**
     * 0 means no ring is drawn.
     */
    private var accentColor = 0

    // Width the dots spread over and height of the area they sit at the bottom of; 0 = the list's.
    private var areaWidth = 0
    private var areaHeight = 0

    // Extra distance of the dots from the bottom edge, in dp.
    private var indicatorOffset = 0

    // Dot diameter in dp.
    private var indicatorSize = 8

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setActiveColor(color: Int) {
        activeColor = color
    }

    fun setInactiveColor(color: Int) {
        inactiveColor = color
    }

    fun setAccentColor(color: Int) {
        accentColor = color
    }

    fun setSize(width: Int, height: Int) {
        areaWidth = width
        areaHeight = height
    }

    fun setIndicatorOffset(offset: Int) {
        indicatorOffset = offset
    }

    fun setIndicatorSize(size: Int) {
        indicatorSize = size
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        // No dots are drawn for an empty or single-item list.
        if (itemCount <= 1) {
            return
        }
        val width = if (areaWidth > 0) areaWidth else parent.width
        // A set height is capped at the list's height.
        val height = if (areaHeight > 0) minOf(areaHeight, parent.height) else parent.height
        val radius = indicatorSize * density / 2f
        // Dots are spaced 2.5 diameters apart, closer if the area is too narrow for that.
        val spacing = minOf(radius * 5f, width.toFloat() / itemCount)
        // For example, 8 dp at density 2 gives an 8 px radius and 40 px spacing. Five items across
        // 1080 px then span 160 px, starting at 460. The row is centred on the list's width even
        // when a narrower area is set.
        val totalWidth = spacing * (itemCount - 1)
        val startX = (parent.width - totalWidth) / 2f
        // Dot centres sit one radius plus 16 dp plus the offset above the bottom of the area.
        val y = height - radius - (16 + indicatorOffset) * density

        val manager = parent.layoutManager as? LinearLayoutManager
        // Prefers the fully visible item. Mid-swipe none is, so the first partly visible one is
        // taken. Without a LinearLayoutManager, position 0 is active.
        var active = manager?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
        if (active == RecyclerView.NO_POSITION) {
            active = manager?.findFirstVisibleItemPosition() ?: 0
        }

        paint.style = Paint.Style.FILL
        for (i in 0 until itemCount) {
            val x = startX + i * spacing
            paint.color = if (i == active) activeColor else inactiveColor
            canvas.drawCircle(x, y, radius, paint)
        }
        // The ring is skipped when the accent is 0 or the active position is out of range.
        if (accentColor != 0 && active in 0 until itemCount) {
            paint.style = Paint.Style.STROKE
            // The ring's stroke is 1 dp wide.
            paint.strokeWidth = density
            paint.color = accentColor
            canvas.drawCircle(startX + active * spacing, y, radius, paint)
        }
    }
}
