// Stands in for com.kodmap.library.kmrecyclerviewstickyheader.KmRecyclerView (KmRecyclerView sticky
// header library), which no registry here serves. A small stand-in: callers use it only as a RecyclerView
// (adapter, layoutManager, visibility), so it is a plain RecyclerView.
package com.kodmap.library.kmrecyclerviewstickyheader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * No sticky headers are drawn here, unlike the library.
 */
public class KmRecyclerView extends RecyclerView {
    public KmRecyclerView(Context context) {
        super(context);
    }

    public KmRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KmRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
