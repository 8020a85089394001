/*
 * Adds a fixed gap, in the units passed to the constructor, below each RecyclerView item and no
 * gap above it.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// bottom spacing below every item
public class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration2(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Example: with spacing 16, every item, position 0 included, gets bottom 16 and top 0,
        // since both branches below set top to 0.
        outRect.bottom = spacing;

        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = 0;
        } else {
            outRect.top = 0;
        }
    }
}
