// Stand-in for the OpenGL UI engine: a view's click and long-click detection, timed on the main looper.
package com.gl.engine.event;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.gl.engine.core.EngineContext;
import com.gl.engine.core.Screen;
import com.gl.engine.view.GLView;

public class EventHost {
    private final GLView view;
    private OnGLClickListener clickListener;
    private OnGLLongClickListener longClickListener;
    private boolean pressed;
    private boolean longClicked;
    private float downX;
    private float downY;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (pressed && longClickListener != null) {
                longClicked = longClickListener.onLongClick(view);
            }
        }
    };

    public EventHost(GLView view) {
        this.view = view;
    }

    public void setOnClickListener(OnGLClickListener listener) {
        clickListener = listener;
    }

    public void setOnLongClickListener(OnGLLongClickListener listener) {
        longClickListener = listener;
    }

    public boolean isClickable() {
        return clickListener != null || longClickListener != null;
    }

    /** Drops a press in progress, so it gives neither a click nor a long click. */
    public void cancelPending() {
        pressed = false;
        EngineContext.removeCallbacks(longPress);
    }

    /** Returns true while the view takes the gesture. */
    public boolean onTouchEvent(TouchEvent event) {
        if (!isClickable()) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            pressed = true;
            longClicked = false;
            downX = event.getX();
            downY = event.getY();
            if (longClickListener != null) {
                EngineContext.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            float slop = 8 * Screen.density;
            if (pressed && (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)) {
                cancelPending();
            }
            return true;
        case MotionEvent.ACTION_UP:
            boolean click = pressed && !longClicked;
            cancelPending();
            if (click && clickListener != null) {
                clickListener.onClick(view);
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            cancelPending();
            return true;
        default:
            return true;
        }
    }
}
