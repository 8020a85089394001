// Stands in for io.github.francoiscampbell.circlelayout.CircleLayout, which no registry here serves.
// A small stand-in: a ViewGroup that lays its children out on a circle around its centre.
//  - angleOffset: where the first child sits, in degrees (0 = three o'clock);
//  - angle: degrees between neighbours (0 = spread evenly over the full circle);
//  - direction: 1 counter-clockwise, -1 clockwise;
//  - radius: in pixels; a negative radius fits the circle into the view.
package io.github.francoiscampbell.circlelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CircleLayout extends ViewGroup {
    public static final int COUNTER_CLOCKWISE = 1;
    public static final int CLOCKWISE = -1;

    private float angle;
    private float angleOffset;
    private int direction = COUNTER_CLOCKWISE;
    private int radius = -1;

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
        requestLayout();
    }

    public float getAngleOffset() {
        return angleOffset;
    }

    public void setAngleOffset(float angleOffset) {
        this.angleOffset = angleOffset;
        requestLayout();
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction < 0 ? CLOCKWISE : COUNTER_CLOCKWISE;
        requestLayout();
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    private int largestChild() {
        int largest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                largest = Math.max(largest, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
            }
        }
        return largest;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        int wanted = radius >= 0 ? 2 * radius + largestChild() : 0;
        int width = resolveSize(wanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(wanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + innerWidth / 2f;
        float cy = getPaddingTop() + innerHeight / 2f;
        int onCircle = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                onCircle++;
            }
        }
        float usedRadius = radius >= 0 ? radius : Math.max(0, Math.min(innerWidth, innerHeight) / 2f - largestChild() / 2f);
        float step = angle != 0f ? angle : (onCircle > 0 ? 360f / onCircle : 0f);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            double theta = Math.toRadians(angleOffset + direction * index * step);
            float x = (float) (cx + usedRadius * Math.cos(theta));
            float y = (float) (cy - usedRadius * Math.sin(theta));
            index++;
            int left = Math.round(x - w / 2f);
            int top = Math.round(y - h / 2f);
            child.layout(left, top, left + w, top + h);
        }
    }
}
