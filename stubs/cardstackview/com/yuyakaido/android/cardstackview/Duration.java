// A small stand-in for CardStackView (com.yuyakaido.android:card-stack-view 2.x), which no registry here serves.
// Stands in for com.yuyakaido.android.cardstackview.Duration: stock animation lengths in ms.
package com.yuyakaido.android.cardstackview;

public enum Duration {
    Fast(100),
    Normal(200),
    Slow(500);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
