/*
 * Gives every item the full spacing on all four sides, then halves one side so two columns share a
 * single spacing-wide gap.
 */
package app.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
        outRect.top = spacing

        // Odd positions halve their left side and even ones their right: with spacing 16, position
        // 0 gets left 16, right 8 and position 1 gets left 8, right 16, so 16 between them.
        // Integer division makes an odd spacing of 15 give a 14 gap.
        if (parent.getChildLayoutPosition(view) % 2 == 1) {
            outRect.left = spacing / 2
        } else {
            outRect.right = spacing / 2
        }
    }
}
