package co.prirovex.mobile.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that draws a ruled line under every line of text, down to the bottom of the view,
 * like a page of a notebook.
 */
class LinedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val linePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = 0x33000000
        strokeWidth = resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        val lineHeight = lineHeight
        // A zero line height would divide by zero in the line count below.
        if (lineHeight > 0) {
            // Lines under the text first, then empty lines until the view ends.
            val lineCount = maxOf(lineCount, (height - paddingTop - paddingBottom) / lineHeight)
            var baseline = getLineBounds(0, null)
            val left = paddingLeft.toFloat()
            val right = (width - paddingRight).toFloat()
            for (i in 0 until lineCount) {
                // The rule sits 4px, not dp, below each baseline.
                canvas.drawLine(left, baseline + 4f, right, baseline + 4f, linePaint)
                baseline += lineHeight
            }
        }
        // The lines are drawn before super, so the text paints over them.
        super.onDraw(canvas)
    }
}
