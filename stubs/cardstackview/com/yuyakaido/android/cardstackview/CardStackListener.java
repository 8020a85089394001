// A small stand-in for CardStackView (com.yuyakaido.android:card-stack-view 2.x), which no registry here serves.
// Stands in for com.yuyakaido.android.cardstackview.CardStackListener: what the stack tells its owner.
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
