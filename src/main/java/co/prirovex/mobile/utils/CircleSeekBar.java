/*
 * Draws a circular seek bar and turns touches into progress. The value lives in progressDisplay,
 * which clamp keeps within minValue..max. onDraw maps it to a clockwise sweep from twelve o'clock
 * and puts the thumb at the end of the sweep. A touch goes the other way: updateFromTouch turns
 * the touch angle into a value in the same range, stores and redraws it, then reports it to the
 * listener with fromUser set. Values set through setProgressDisplay never reach the listener.
 */
package co.prirovex.mobile.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Circular seek bar of the player: an arc from the top, clockwise, showing progress between
 * minValue and max; dragging the thumb reports the new progress to the listener.
 */
public class CircleSeekBar extends View {

    public interface SeekBarChangeListener {
        void onProgressChanged(CircleSeekBar circleSeekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(CircleSeekBar seekBar);

        void onStopTrackingTouch(CircleSeekBar seekBar);
    }

    private int max = 100;
    private int minValue = 0;
    private int progressDisplay = 0;
    private SeekBarChangeListener seekBarChangeListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setColor(0x55FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.WHITE);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public int getProgressDisplay() {
        return progressDisplay;
    }

    /**
     * Clamps the value but does not repaint; setProgressDisplayAndInvalidate is the call that also
     * redraws.
     */
    public void setProgressDisplay(int progressDisplay) {
        this.progressDisplay = clamp(progressDisplay);
    }

    public void setProgressDisplayAndInvalidate(int progressDisplay) {
        setProgressDisplay(progressDisplay);
        invalidate();
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

    /**
     * Caps at max first, then raises to at least minValue, so with 0..100 a value of 120 gives 100
     * and -5 gives 0.
     */
    private int clamp(int value) {
        if (value > max) return max;
        return Math.max(value, minValue);
    }

    /**
     * A range of zero or less gives an empty arc instead of a division by zero. With 0..100 and
     * progress 25 the fraction is 0.25, which onDraw turns into a 90 degree sweep.
     */
    private float sweepFraction() {
        int range = max - minValue;
        return range <= 0 ? 0f : (progressDisplay - minValue) / (float) range;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pulls the arc in by 6dp plus the thumb paint's stroke width. The thumb radius is the
        // same 6dp, so a thumb drawn on the arc stays inside the view.
        float inset = thumbPaint.getStrokeWidth() + 6 * getResources().getDisplayMetrics().density;
        arcBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        float sweep = 360f * sweepFraction();
        // A start angle of -90 puts the start at twelve o'clock, and Canvas angles grow clockwise.
        canvas.drawArc(arcBounds, -90, sweep, false, progressPaint);
        if (isEnabled()) {
            // The thumb sits where the sweep ends on the ellipse. A 90 degree sweep gives angle 0,
            // cos 1 and sin 0, which puts the thumb at three o'clock.
            double angle = Math.toRadians(sweep - 90);
            float cx = arcBounds.centerX() + (float) (arcBounds.width() / 2 * Math.cos(angle));
            float cy = arcBounds.centerY() + (float) (arcBounds.height() / 2 * Math.sin(angle));
            canvas.drawCircle(cx, cy, 6 * getResources().getDisplayMetrics().density, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches at all.
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (seekBarChangeListener != null) seekBarChangeListener.onStartTrackingTouch(this);
                updateFromTouch(event);
                // Returning true on down is what brings the following move and up events to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (seekBarChangeListener != null) seekBarChangeListener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateFromTouch(MotionEvent event) {
        // The angle is measured around the view's center. Adding 90 makes twelve o'clock zero and
        // clockwise positive, and the next line wraps the upper-left quadrant into range. For
        // example, a touch up and left at 45 degrees gives -135 + 90 = -45, which wraps to 315.
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f)) + 90;
        if (angle < 0) angle += 360;
        // The angle becomes the same share of the range: 315 degrees on 0..100 gives round(87.5) =
        // 88.
        int progress = clamp(minValue + (int) Math.round(angle / 360d * (max - minValue)));
        setProgressDisplayAndInvalidate(progress);
        if (seekBarChangeListener != null) seekBarChangeListener.onProgressChanged(this, progress, true);
    }
}
