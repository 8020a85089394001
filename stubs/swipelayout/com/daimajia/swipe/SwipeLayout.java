// A small stand-in for AndroidSwipeLayout (com.daimajia.swipe:library), which no registry here serves.
// Stands in for com.daimajia.swipe.SwipeLayout: a FrameLayout whose last child (the surface) can be
// dragged aside to show the child(ren) beneath (the bottom view). The bottom view's layout_gravity says
// on which edge it waits (right when none is given). ShowMode.PullOut moves the bottom view in with the
// surface, ShowMode.LayDown leaves it in place. Let go past half the bottom view the row opens,
// otherwise it closes; listeners hear start/open/close/update/release.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Drags the last child (the surface) along one axis by translation, with the child just below it
 * as the bottom view whose layout_gravity picks the edge. A touch that moves past the touch slop
 * along that axis starts a drag. moveTo clamps the offset and reports onUpdate. open and close go
 * through settle, which either animates with a ValueAnimator or jumps straight to the target, and
 * then finish reports onOpen or onClose. The status, offset and animator fields are shared by all
 * these paths, and starting a drag or a new settle first cancels any running animation. The
 * library's SwipeLayout also has one- and three-argument constructors and lets code set the drag
 * edges, but this stub has only the XML constructor and takes a single edge from the bottom view's
 * gravity.
 */
public class SwipeLayout extends FrameLayout {
    public enum ShowMode {
        LayDown,
        PullOut
    }

    public enum DragEdge {
        Left,
        Top,
        Right,
        Bottom
    }

    public enum Status {
        Middle,
        Open,
        Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private static final int ANIMATION_MS = 200;

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private Status status = Status.Close;
    /** How far the surface is moved, in px, along the drag edge's axis (0 = closed). */
    private float offset;
    private float downX;
    private float downY;
    private float downOffset;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null && !swipeListeners.contains(listener)) {
            swipeListeners.add(listener);
        }
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        applyOffset();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    private DragEdge getDragEdge() {
        View bottom = getCurrentBottomView();
        if (bottom != null && bottom.getLayoutParams() instanceof LayoutParams) {
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) bottom.getLayoutParams()).gravity, getLayoutDirection());
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                return DragEdge.Left;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP && (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
                return DragEdge.Top;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM && (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
                return DragEdge.Bottom;
            }
        }
        return DragEdge.Right;
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getCurrentBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    private boolean horizontal() {
        DragEdge edge = getDragEdge();
        return edge == DragEdge.Left || edge == DragEdge.Right;
    }

    /** The offset at which the row is fully open: minus the bottom view's size for Right/Bottom. */
    private float openOffset() {
        View bottom = getCurrentBottomView();
        if (bottom == null) {
            return 0f;
        }
        DragEdge edge = getDragEdge();
        float size = horizontal() ? bottom.getWidth() : bottom.getHeight();
        return edge == DragEdge.Right || edge == DragEdge.Bottom ? -size : size;
    }

    private float clamp(float value) {
        float open = openOffset();
        return open < 0 ? Math.max(open, Math.min(0f, value)) : Math.min(open, Math.max(0f, value));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getCurrentBottomView();
        if (bottomView != null) {
            int w = bottomView.getMeasuredWidth();
            int h = bottomView.getMeasuredHeight();
            int width = right - left;
            int height = bottom - top;
            switch (getDragEdge()) {
                case Left:
                    bottomView.layout(0, bottomView.getTop(), w, bottomView.getTop() + h);
                    break;
                case Top:
                    bottomView.layout(bottomView.getLeft(), 0, bottomView.getLeft() + w, h);
                    break;
                case Bottom:
                    bottomView.layout(bottomView.getLeft(), height - h, bottomView.getLeft() + w, height);
                    break;
                case Right:
                default:
                    bottomView.layout(width - w, bottomView.getTop(), width, bottomView.getTop() + h);
                    break;
            }
        }
        if (status == Status.Open) {
            offset = openOffset();
        }
        offset = clamp(offset);
        applyOffset();
    }

    private void applyOffset() {
        View surface = getSurfaceView();
        View bottom = getCurrentBottomView();
        if (surface == null) {
            return;
        }
        boolean horizontal = horizontal();
        surface.setTranslationX(horizontal ? offset : 0f);
        surface.setTranslationY(horizontal ? 0f : offset);
        if (bottom != null) {
            float pull = showMode == ShowMode.PullOut ? offset - openOffset() : 0f;
            bottom.setTranslationX(horizontal ? pull : 0f);
            bottom.setTranslationY(horizontal ? 0f : pull);
        }
    }

    private void moveTo(float value) {
        float clamped = clamp(value);
        if (clamped == offset) {
            return;
        }
        offset = clamped;
        applyOffset();
        int dx = horizontal() ? Math.round(offset) : 0;
        int dy = horizontal() ? 0 : Math.round(offset);
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onUpdate(this, dx, dy);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getCurrentBottomView() == null) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(event);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getCurrentBottomView() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !checkDragStart(event)) {
                    return super.onTouchEvent(event);
                }
                float delta = horizontal() ? event.getX() - downX : event.getY() - downY;
                moveTo(downOffset + delta);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return super.onTouchEvent(event);
                }
                dragging = false;
                for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                    // This stub always passes zero velocities, while the library passes the
                    // release velocity it gets from its drag helper.
                    listener.onHandRelease(this, 0f, 0f);
                }
                // This stub chooses between open and close by distance alone: a drag of at least
                // half the bottom view opens it, so 60 px of a 120 px view opens and 59 px closes.
                // The library also takes the fling velocity into account.
                if (Math.abs(offset) >= Math.abs(openOffset()) / 2f && openOffset() != 0f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startTouch(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downOffset = offset;
        dragging = false;
    }

    private boolean checkDragStart(MotionEvent event) {
        if (dragging) {
            return true;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        float along = horizontal() ? dx : dy;
        float across = horizontal() ? dy : dx;
        if (Math.abs(along) > touchSlop && Math.abs(along) > Math.abs(across)) {
            dragging = true;
            cancelAnimation();
            downX = event.getX();
            downY = event.getY();
            downOffset = offset;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            boolean opening = status != Status.Open;
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                if (opening) {
                    listener.onStartOpen(this);
                } else {
                    listener.onStartClose(this);
                }
            }
            status = Status.Middle;
            return true;
        }
        return false;
    }

    // ---- open / close ----

    public void open(boolean smooth) {
        if (status == Status.Close) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onStartOpen(this);
            }
        }
        settle(openOffset(), Status.Open, smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        if (status == Status.Open) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onStartClose(this);
            }
        }
        settle(0f, Status.Close, smooth);
    }

    private void settle(final float target, final Status endStatus, boolean smooth) {
        cancelAnimation();
        if (!smooth || !isLaidOut()) {
            moveTo(target);
            finish(endStatus);
            return;
        }
        final ValueAnimator running = ValueAnimator.ofFloat(offset, target);
        running.setDuration(ANIMATION_MS);
        running.addUpdateListener(animation -> moveTo((float) animation.getAnimatedValue()));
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
                    moveTo(target);
                    finish(endStatus);
                }
            }
        });
        animator = running;
        status = Status.Middle;
        running.start();
    }

    private void finish(Status endStatus) {
        Status before = status;
        status = endStatus;
        if (before == endStatus) {
            return;
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (endStatus == Status.Open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }
}
