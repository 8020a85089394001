// A small stand-in for CardStackView (com.yuyakaido.android:card-stack-view 2.x), which no registry here serves.
// Stands in for com.yuyakaido.android.cardstackview.StackFrom: the side the cards behind the top one
// peek out from (None: they lie straight behind it).
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None,
    Bottom
}
