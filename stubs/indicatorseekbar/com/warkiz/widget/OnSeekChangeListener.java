// Stands in for com.warkiz.widget.OnSeekChangeListener (IndicatorSeekBar), which no registry here serves.
// A small stand-in: the callbacks of the seek bar, plus onProgressChanged(float), which the app's
// listeners implement as well and which is told the new progress on every change.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);

    void onProgressChanged(float progress);
}
