package app.injection.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that spaces the items of a grid-like RecyclerView apart,
 * distributing the gaps between the columns of each row.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Records whether the last laid-out item started a row. It is only recorded; offsets are
     * computed from each item's own position, so the order in which items are measured does not matter.
     */
    public boolean leftEdge = false;
    public int spacing;
    public int spanCount;

    public GridSpacingItemDecoration(int spacing,int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    /**
     * @param outRect RecycleView childView Rect indicates the difference in pixel distance for left top right bottom of the renderer View. Default values is zero.
     * @param view childView each view that is instantiated or recycled into the current screen.
     * @param parent the recyclerView for which ItemDecoration is applying on childView
     * @param state maintain overall changes in recycler View before applying ItemDecoration to next child Attached View on recycler View layout.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The width left for items once the spanCount - 1 gaps are removed. Example: width 1000,
        // spacing 20, spanCount 3 gives 1000 - 40 = 960.
        float spanWidth = ((float)parent.getWidth() - (float)(spanCount - 1) * (float)spacing);
        float itemWidth = spanWidth / spanCount;
        // Each item's share of the gaps. Continuing the example, 1000/3 = 333 and 960/3 = 320,
        // which gives 13. A spanCount of zero would throw here.
        int itemWidthInt = parent.getWidth() / spanCount - (int) itemWidth;
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        // Items in the first row get no top gap, and every later row is pushed down by spacing.
        if (position < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }

        // The first column keeps its left edge flush and gives up its whole share of the gap on
        // the right.
        if (position % spanCount == 0) {
            outRect.left = 0;
            outRect.right = itemWidthInt;
            leftEdge = true;
        } else if ((position + 1) % spanCount == 0) {
            leftEdge = false;
            outRect.right = 0;
            outRect.left = itemWidthInt;
        } else if (position % spanCount == 1){
            leftEdge = false;
            outRect.left = spacing - itemWidthInt;
            if ((position + 2) % spanCount == 0) {
                outRect.right = spacing - itemWidthInt;
            } else {
                outRect.right = spacing / 2;
            }
        } else if ((position + 2) % spanCount == 0) {
            leftEdge = false;
            outRect.left = spacing / 2;
            outRect.right = spacing - itemWidthInt;
        } else {
            leftEdge = false;
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
        outRect.bottom = 0;
    }
}
