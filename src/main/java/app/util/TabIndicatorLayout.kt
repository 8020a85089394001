/*
 * A LinearLayout that draws a colored indicator under one child and a border along its bottom
 * edge. Callers report scrolling through setScrollPosition, which stores the position and offset
 * and then invalidates the view. onDraw then slides the indicator's edges and blends its color
 * between that child and the next. Colors come from a custom SlidingTabLayout.TabColorizer if one
 * is set, or else from the built-in ArrayTabColorizer; setSelectedIndicatorColors goes back to the
 * built-in one.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import co.prirovex.mobile.utils.SlidingTabLayout

class TabIndicatorLayout : LinearLayout {
    /**
     * Sizes are in dp and converted with the display density. At 0 dp the border rectangle has
     * zero height, so it paints nothing.
     */
    private val DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 0
    private val SELECTED_INDICATOR_THICKNESS_DIPS = 3

    private val DEFAULT_SELECTED_INDICATOR_COLOR = -0xcc4a1b

    private val selectedIndicatorThickness: Int
    private val indicatorPaint: Paint

    private val defaultBottomBorderColor: Int
    private val bottomBorderPaint: Paint
    private val bottomBorderThickness: Int

    private val defaultTabColorizer: ArrayTabColorizer

    private var selectedPosition: Int = 0
    private var selectionOffset: Float = 0f

    private var tabColorizer: SlidingTabLayout.TabColorizer? = null

    /**
     * position must be a valid child index. positionOffset, from 0 to 1, is how far the view has
     * scrolled toward position + 1.
     */
    fun setScrollPosition(position: Int, positionOffset: Float) {
        selectedPosition = position
        selectionOffset = positionOffset
        invalidate()
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // ViewGroups skip onDraw by default; without this line, no indicator would be drawn.
        setWillNotDraw(false)

        val density = resources.displayMetrics.density

        defaultBottomBorderColor = 38

        defaultTabColorizer = ArrayTabColorizer()
        defaultTabColorizer.setColors(DEFAULT_SELECTED_INDICATOR_COLOR)

        bottomBorderThickness = (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density).toInt()
        bottomBorderPaint = Paint()
        bottomBorderPaint.setColor(defaultBottomBorderColor)

        // Truncated to pixels, so 3 dp at a density of 2.0 gives 6 px.
        selectedIndicatorThickness = (SELECTED_INDICATOR_THICKNESS_DIPS * density).toInt()
        indicatorPaint = Paint()
    }

    public override fun onDraw(canvas: Canvas) {
        // Thick colored underline below the current selection
        val colorizer = tabColorizer ?: defaultTabColorizer
        if (colorizer != null) {
            if (childCount > 0) {
                val selectedTitle = getChildAt(selectedPosition)
                var left = selectedTitle.left
                var right = selectedTitle.right
                var color = colorizer.getIndicatorColor(selectedPosition)

                // Interpolation happens only while moving toward a next child that exists; on the
                // last child the offset is ignored.
                if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                    val nextColor = colorizer.getIndicatorColor(selectedPosition + 1)
                    if (color != nextColor) {
                        // The next tab's color is weighted by the offset: at 0.25 the result is
                        // 25% next color and 75% current color.
                        color = ColorBlender.blendColors(nextColor, color, selectionOffset)
                    }

                    // Draw the selection partway between the tabs
                    val nextTitle = getChildAt(selectedPosition + 1)
                    // For example, a current left edge of 0, a next left edge of 200 and an offset
                    // of 0.25 give 50.
                    left = (selectionOffset * nextTitle.left + (1.0f - selectionOffset) * left).toInt()
                    right = (selectionOffset * nextTitle.right + (1.0f - selectionOffset) * right).toInt()
                }

                indicatorPaint.setColor(color)

                // The indicator is drawn flush with the bottom and is selectedIndicatorThickness
                // pixels tall.
                canvas.drawRect(left.toFloat(), (height - selectedIndicatorThickness).toFloat(), right.toFloat(),
                        height.toFloat(), indicatorPaint)
            }


            // Thin underline along the entire bottom edge
            canvas.drawRect(0f, (height - bottomBorderThickness).toFloat(), width.toFloat(),
                    height.toFloat(), bottomBorderPaint)
        }
    }

    fun setCustomTabColorizer(customTabColorizer: SlidingTabLayout.TabColorizer) {
        tabColorizer = customTabColorizer
        invalidate()
    }

    /**
     * Clearing tabColorizer makes onDraw fall back to the default colorizer with these colors.
     */
    fun setSelectedIndicatorColors(vararg colors: Int) {
        // Make sure that the custom tabColorizer is removed
        tabColorizer = null
        defaultTabColorizer.setColors(*colors)
        invalidate()
    }

    companion object ColorBlender {

        /**
         * Blend `color1` and `color2` using the given ratio.
         *
         * @param ratio of which to blend. 1.0 will return `color1`, 0.5 will give an even blend,
         * 0.0 will return `color2`.
         */
        private fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
            // Only the RGB channels are mixed. Color.rgb returns an opaque color, so any input
            // alpha is lost.
            val inverseRatio = 1f - ratio
            val r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio
            val g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio
            val b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio
            return Color.rgb(r.toInt(), g.toInt(), b.toInt())
        }
    }

    class ArrayTabColorizer : SlidingTabLayout.TabColorizer {
        private var indicatorColors: IntArray? = null

        override fun getIndicatorColor(position: Int): Int {
            // The modulo cycles through the colors: with two colors, position 3 uses index 1. An
            // empty color array causes a division by zero.
            return indicatorColors!![position % indicatorColors!!.size]
        }

        fun setColors(vararg colors: Int) {
            indicatorColors = colors
        }
    }

}
