// Stands in for com.warkiz.widget.IndicatorSeekBar, which no registry here serves.
// A small stand-in: a platform SeekBar (range from android:min/android:max, value from android:progress)
// that keeps its progress and reports every change, start and stop of a drag to its OnSeekChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private OnSeekChangeListener onSeekChangeListener;

    public IndicatorSeekBar(Context context) {
        super(context);
        init();
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                OnSeekChangeListener listener = onSeekChangeListener;
                if (listener == null) {
                    return;
                }
                SeekParams params = new SeekParams(IndicatorSeekBar.this);
                params.progress = progress;
                // Always a whole number here, since the platform bar steps in integers; the
                // library's bar can report fractions.
                params.progressFloat = progress;
                params.fromUser = fromUser;
                listener.onSeeking(params);
                listener.onProgressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return onSeekChangeListener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.onSeekChangeListener = listener;
    }

    public float getProgressFloat() {
        return getProgress();
    }

    /** Rounds to the nearest whole step of the bar. */
    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }
}
