// Stands in for rm.com.audiowave.AudioWaveView (audiowave-progressbar), which no registry here serves.
// A small stand-in: a view that draws flat waveform bars with the part before the progress highlighted;
// progress runs 0..100, dragging moves it and tells the listener.
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AudioWaveView extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressListener onProgressListener;
    private float progress;
    private final int chunkWidth = 6;
    private final int chunkSpacing = 2;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colours are fixed and no custom XML attribute is read, unlike the library's view, which
        // takes waveColor and chunk sizes from attributes.
        wavePaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        progressPaint.setColor(Color.WHITE);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    private void updateProgress(float value, boolean byUser) {
        float clamped = Math.max(0f, Math.min(100f, value));
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (onProgressListener != null) {
            onProgressListener.onProgressChanged(progress, byUser);
        }
    }

    private float progressAt(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return progress;
        }
        return (x - getPaddingLeft()) * 100f / width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onProgressListener != null) {
                    onProgressListener.onStartTracking(progress);
                }
                updateProgress(progressAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateProgress(progressAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateProgress(progressAt(event.getX()), true);
                if (onProgressListener != null) {
                    onProgressListener.onStopTracking(progress);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        int step = chunkWidth + chunkSpacing;
        int chunks = Math.max(1, width / step);
        float progressX = left + width * progress / 100f;
        float middle = getPaddingTop() + height / 2f;
        for (int i = 0; i < chunks; i++) {
            // Every bar gets this same height, a tenth of the drawable height; the library's view
            // sizes each bar from the wave data given to it.
            float amplitude = 0.1f;
            float x = left + i * step;
            float half = amplitude * height / 2f;
            canvas.drawRect(x, middle - half, x + chunkWidth, middle + half, x < progressX ? progressPaint : wavePaint);
        }
    }
}
