/*
 * Keeps one float position between 0 and bounds.getMaxScroll(), which is read fresh on every
 * clamp. Four states drive it. Dragging follows the finger. Settling interpolates to a target over
 * 250 ms. Auto scroll moves at a set velocity until stopped. Idle does nothing. Touch callbacks
 * switch into dragging, while startScroll and startAutoScroll start the timed states.
 * computeScroll must be called each frame to advance them. Every state change goes through
 * setState, so the listener hears the start, each change and the end, except in reset.
 */
package com.norbelor.launcher.widget.scroll;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import com.gl.engine.event.TouchEvent;

/**
 * Scrolls a list along one axis between 0 and the provider's maximum (pixels): by the finger,
 * by startScroll to a target, or by itself while a drag waits at an edge. The owner calls
 * computeScroll each frame and reads getCurrentPosition.
 */
public class FolderScroller {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int SCROLL_STATE_AUTO = 3;

    private static final long SETTLE_DURATION = 250L;

    private final ScrollBoundsProvider bounds;
    /** 0 horizontal, 1 vertical. */
    private final int orientation;
    private final Interpolator interpolator;
    private final int touchSlop;
    private OnScrollListener listener;

    private int state = SCROLL_STATE_IDLE;
    /**
     * In pixels, always kept inside 0 to maxScroll by clamp, except while a settle interpolates.
     */
    private float position;
    private float downPos;
    private float lastPos;
    private float settleFrom;
    private float settleTo;
    private long settleStart;
    private float autoVelocity;
    /**
     * Timestamp of the last auto-scroll step, so each frame moves by the time actually passed.
     */
    private long lastFrame;

    public FolderScroller(Context context, ScrollBoundsProvider bounds, int orientation, Interpolator interpolator) {
        this.bounds = bounds;
        this.orientation = orientation;
        this.interpolator = interpolator;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public float getCurrentPosition() {
        return position;
    }

    private float coordinate(TouchEvent event) {
        return orientation == 1 ? event.getY() : event.getX();
    }

    private float clamp(float pos) {
        // Read on every call, so a changed content size takes effect on the next move.
        return Math.max(0, Math.min(bounds.getMaxScroll(), pos));
    }

    /**
     * Repeating the current state is ignored, so listeners never see the same state twice in a
     * row.
     */
    private void setState(int newState) {
        if (newState == state) {
            return;
        }
        int oldState = state;
        state = newState;
        if (listener != null) {
            // onScrollStart fires only when leaving idle, and onScrollEnd only on arriving there,
            // so going from settling to dragging reports a change without a new start.
            if (oldState == SCROLL_STATE_IDLE) {
                listener.onScrollStart();
            }
            listener.onScrollStateChanged(newState);
            if (newState == SCROLL_STATE_IDLE) {
                listener.onScrollEnd();
            }
        }
    }

    /**
     * A list that scrolls starts dragging once the finger is past the touch slop.
     */
    private void dragPastSlop(float pos) {
        // Lists that cannot scroll (maxScroll 0) never start dragging.
        if (state != SCROLL_STATE_DRAGGING && bounds.getMaxScroll() > 0 && Math.abs(pos - downPos) > touchSlop) {
            // Resetting lastPos here keeps the first slop distance from being applied as scroll.
            lastPos = pos;
            setState(SCROLL_STATE_DRAGGING);
        }
    }

    /**
     * Takes the gesture once the finger has moved past the touch slop on a list that scrolls.
     */
    public boolean onInterceptTouchEvent(TouchEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downPos = lastPos = coordinate(event);
            // A touch during a settle stops it where it is; position keeps its current value.
            if (state == SCROLL_STATE_SETTLING) {
                setState(SCROLL_STATE_IDLE);
            }
            return false;
        case MotionEvent.ACTION_MOVE:
            dragPastSlop(coordinate(event));
            return state == SCROLL_STATE_DRAGGING;
        default:
            return false;
        }
    }

    /**
     * Moves the list with the finger; lifting it lets the list go idle.
     */
    public boolean onTouchEvent(TouchEvent event) {
        float pos = coordinate(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downPos = lastPos = pos;
            break;
        case MotionEvent.ACTION_MOVE:
            dragPastSlop(pos);
            if (state == SCROLL_STATE_DRAGGING) {
                // The finger's motion is applied inversely. A finger moving from 300 to 280 adds
                // 20 to position, clamped to the range.
                position = clamp(position + lastPos - pos);
                lastPos = pos;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (state == SCROLL_STATE_DRAGGING) {
                setState(SCROLL_STATE_IDLE);
            }
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * Settles by delta pixels from the current position; less than half a pixel does nothing.
     */
    public void startScroll(float delta) {
        // The target is clamped first, so a delta past either edge settles at that edge.
        float target = clamp(position + delta);
        if (Math.abs(target - position) < 0.5f) {
            return;
        }
        settleFrom = position;
        settleTo = target;
        settleStart = SystemClock.uptimeMillis();
        setState(SCROLL_STATE_SETTLING);
    }

    /**
     * Scrolls by itself at velocity pixels per second until stopAutoScroll.
     */
    public void startAutoScroll(float velocity) {
        autoVelocity = velocity;
        lastFrame = SystemClock.uptimeMillis();
        // Auto scroll starts from any state, including dragging; a listener coming from idle hears
        // onScrollStart.
        setState(SCROLL_STATE_AUTO);
    }

    public void stopAutoScroll() {
        if (state == SCROLL_STATE_AUTO) {
            setState(SCROLL_STATE_IDLE);
        }
    }

    /**
     * Advances a settle or an auto scroll to the current time.
     */
    public void computeScroll() {
        long now = SystemClock.uptimeMillis();
        if (state == SCROLL_STATE_SETTLING) {
            // With a linear interpolator, settling from 0 to 400 reaches 200 at 125 ms.
            float t = Math.min(1f, (now - settleStart) / (float) SETTLE_DURATION);
            position = settleFrom + (settleTo - settleFrom) * interpolator.getInterpolation(t);
            if (t >= 1f) {
                // Snapping to settleTo removes any rounding left by the interpolator before going
                // idle.
                position = settleTo;
                setState(SCROLL_STATE_IDLE);
            }
        } else if (state == SCROLL_STATE_AUTO) {
            // 600 px/s over a 16 ms frame moves 9.6 px; at an edge the clamp holds position while
            // the state stays auto until stopAutoScroll.
            position = clamp(position + autoVelocity * (now - lastFrame) / 1000f);
            lastFrame = now;
        }
    }

    /**
     * Back to the start at once; a running scroll is cancelled.
     */
    public void reset() {
        position = 0;
        if (state != SCROLL_STATE_IDLE) {
            // The state is set directly, not through setState, so listeners hear only
            // onScrollCancel, not a state change or onScrollEnd.
            state = SCROLL_STATE_IDLE;
            if (listener != null) {
                listener.onScrollCancel();
            }
        }
    }
}
