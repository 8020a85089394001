// A small stand-in for CardStackView (com.yuyakaido.android:card-stack-view 2.x), which no registry here serves.
// Stands in for com.yuyakaido.android.cardstackview.CardStackView: a RecyclerView whose
// CardStackLayoutManager shows the items as a stack of cards.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {
    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
