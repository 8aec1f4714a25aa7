// Stand-in for the OpenGL UI engine: a touch event in screen pixels, made from the host View's MotionEvent.
package com.gl.engine.event;

import android.view.MotionEvent;

public class TouchEvent {
    private final int action;
    private final float x;
    private final float y;

    public TouchEvent(MotionEvent event) {
        this(event.getAction(), event.getX(), event.getY());
    }

    public TouchEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    /** The same place with another action, e.g. a cancel for a child that loses the gesture. */
    public TouchEvent withAction(int newAction) {
        return new TouchEvent(newAction, x, y);
    }

    public int getAction() {
        return action;
    }

    public int getActionMasked() {
        return action & MotionEvent.ACTION_MASK;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
