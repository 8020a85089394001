// A small stand-in for CardStackView (com.yuyakaido.android:card-stack-view 2.x), which no registry here serves.
// Stands in for com.yuyakaido.android.cardstackview.CardStackLayoutManager: lays the adapter's items out
// as a stack (the top card at topPosition, up to visibleCount cards behind it, each smaller by
// scaleInterval and shifted by translationInterval dp towards stackFrom). The top card follows the
// finger; let go past swipeThreshold (a share of the view's width or height) in an allowed direction it
// flies off and the next card comes up, otherwise it springs back. The listener hears dragging, swiped,
// canceled, appeared and disappeared.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Neither scrollToPosition nor smoothScrollToPosition is overridden, so RecyclerView's defaults
 * apply. A jump, swipe or rewind asked for by code therefore leaves topPosition and the cards as
 * they are. The library's manager moves the stack for those calls.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private static final int ANIMATION_MS = 200;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CardStackListener listener;
    private RecyclerView recyclerView;

    private int topPosition = 0;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private StackFrom stackFrom = StackFrom.None;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;

    private float dragX;
    private float dragY;
    private ValueAnimator animator;
    private int appearedPosition = RecyclerView.NO_POSITION;

    /**
     * The listener is called without a null check on every drag, swipe and appearance, so a null
     * listener fails at the first callback. The library also has a constructor taking only the
     * Context, which falls back to a no-op listener.
     */
    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        cancelAnimation();
        recyclerView = null;
    }

    // ---- settings ----

    public int getTopPosition() {
        return topPosition;
    }

    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) {
            throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        }
        this.visibleCount = visibleCount;
        requestLayout();
    }

    public void setTranslationInterval(float translationInterval) {
        if (translationInterval < 0.0f) {
            throw new IllegalArgumentException("TranslationInterval must be greater than or equal 0.0f");
        }
        this.translationInterval = translationInterval;
        requestLayout();
    }

    public void setScaleInterval(float scaleInterval) {
        if (scaleInterval < 0.0f) {
            throw new IllegalArgumentException("ScaleInterval must be greater than or equal 0.0f.");
        }
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    public void setSwipeThreshold(float swipeThreshold) {
        if (swipeThreshold < 0.0f || 1.0f < swipeThreshold) {
            throw new IllegalArgumentException("SwipeThreshold must be 0.0f to 1.0f.");
        }
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        if (maxDegree < -360.0f || 360.0f < maxDegree) {
            throw new IllegalArgumentException("MaxDegree must be -360.0f to 360.0f");
        }
        this.maxDegree = maxDegree;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setDirections(List<Direction> directions) {
        this.directions = new ArrayList<>(directions);
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    /** Accepted and not applied: no overlay is drawn. */
    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
    }

    /** Accepted and not applied: only a swipe by code uses it, and the app swipes by hand only. */
    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
    }

    // ---- layout ----

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) {
            topPosition = count;
        }
        int last = Math.min(topPosition + visibleCount, count) - 1;
        int areaWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int areaHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int position = last; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = getPaddingLeft() + (areaWidth - width) / 2;
            int top = getPaddingTop() + (areaHeight - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
        }
        applyTransforms();
        if (!state.isPreLayout() && topPosition < count && appearedPosition != topPosition) {
            appearedPosition = topPosition;
            final int position = topPosition;
            mainHandler.post(() -> {
                View top = findViewByPosition(position);
                if (top != null && position == topPosition) {
                    listener.onCardAppeared(top, position);
                }
            });
        }
    }

    private void applyTransforms() {
        float width = Math.max(1, getWidth());
        float height = Math.max(1, getHeight());
        float progress = Math.min(1f, Math.max(Math.abs(dragX) / width, Math.abs(dragY) / height)
                / Math.max(0.01f, swipeThreshold));
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int level = getPosition(child) - topPosition;
            if (level <= 0) {
                child.setTranslationX(dragX);
                child.setTranslationY(dragY);
                child.setRotation(maxDegree * dragX / width);
                child.setScaleX(1f);
                child.setScaleY(1f);
                continue;
            }
            float shown = Math.max(0f, level - progress);
            float scale = 1f - shown * (1f - scaleInterval);
            float shift = shown * translationInterval * density;
            child.setTranslationX(0f);
            // Only StackFrom.Bottom moves the cards behind the top one: every other value, Top,
            // Left and Right included, leaves them centred and only scaled. The library also
            // shifts cards for its other non-None StackFrom values.
            child.setTranslationY(stackFrom == StackFrom.Bottom ? shift + child.getHeight() * (1f - scale) / 2f : 0f);
            child.setRotation(0f);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    // ---- dragging ----

    private boolean canDrag() {
        return swipeableMethod.canSwipeManually() && topPosition < getItemCount() && animator == null;
    }

    private boolean fingerDown() {
        return recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && canDrag();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && canDrag();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!fingerDown() || !canDrag()) {
            return 0;
        }
        dragX -= dx;
        onDragged();
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!fingerDown() || !canDrag()) {
            return 0;
        }
        dragY -= dy;
        onDragged();
        return dy;
    }

    private void onDragged() {
        applyTransforms();
        listener.onCardDragging(dragDirection(), dragRatio());
    }

    private Direction dragDirection() {
        if (Math.abs(dragX) >= Math.abs(dragY)) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    /** How far the top card is from the centre, as a share of the width or height (0..1). */
    private float dragRatio() {
        float ratio = Math.abs(dragX) >= Math.abs(dragY)
                ? Math.abs(dragX) / Math.max(1, getWidth())
                : Math.abs(dragY) / Math.max(1, getHeight());
        return Math.min(1f, ratio);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_DRAGGING || animator != null || (dragX == 0f && dragY == 0f)) {
            return;
        }
        if (state == RecyclerView.SCROLL_STATE_SETTLING && recyclerView != null) {
            recyclerView.stopScroll();
            return;
        }
        release();
    }

    private void release() {
        View top = findViewByPosition(topPosition);
        Direction direction = dragDirection();
        if (top != null && dragRatio() >= swipeThreshold && directions.contains(direction)) {
            flyOut(top, direction, ANIMATION_MS, new AccelerateInterpolator());
        } else {
            animateDrag(0f, 0f, ANIMATION_MS, new DecelerateInterpolator(), () -> listener.onCardCanceled());
        }
    }

    private void flyOut(final View top, final Direction direction, int duration, Interpolator interpolator) {
        float targetX = dragX;
        float targetY = dragY;
        switch (direction) {
            case Left:
                targetX = -getWidth() * 1.5f;
                break;
            case Right:
                targetX = getWidth() * 1.5f;
                break;
            case Top:
                targetY = -getHeight() * 1.5f;
                break;
            case Bottom:
                targetY = getHeight() * 1.5f;
                break;
        }
        final int swiped = topPosition;
        animateDrag(targetX, targetY, duration, interpolator, () -> {
            topPosition = swiped + 1;
            dragX = 0f;
            dragY = 0f;
            listener.onCardDisappeared(top, swiped);
            listener.onCardSwiped(direction);
            requestLayout();
        });
    }

    private void animateDrag(float toX, float toY, int duration, Interpolator interpolator, final Runnable end) {
        cancelAnimation();
        final float fromX = dragX;
        final float fromY = dragY;
        final ValueAnimator running = ValueAnimator.ofFloat(0f, 1f);
        running.setDuration(Math.max(0, duration));
        running.setInterpolator(interpolator);
        running.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            dragX = fromX + (toX - fromX) * f;
            dragY = fromY + (toY - fromY) * f;
            applyTransforms();
        });
        running.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == running) {
                    animator = null;
                }
                if (!canceled) {
                    dragX = toX;
                    dragY = toY;
                    applyTransforms();
                    end.run();
                }
            }
        });
        animator = running;
        running.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }
}
