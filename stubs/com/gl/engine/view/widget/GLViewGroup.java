// Stand-in for the OpenGL UI engine: a view with children; it passes touches (intercept, then handle) and frames down the tree.
package com.gl.engine.view.widget;

import android.view.MotionEvent;

import com.gl.engine.event.TouchEvent;
import com.gl.engine.view.GLView;

import java.util.ArrayList;

public class GLViewGroup extends GLView {
    protected ArrayList<GLView> mChildGLViews = new ArrayList<>();
    /** The child that took the current gesture, or this group itself. */
    private GLView touchTarget;

    public GLViewGroup() {
    }

    public GLViewGroup(GLViewGroup parent) {
        super(parent);
    }

    public void addChild(GLView child) {
        addChild(child, mChildGLViews.size());
    }

    public void addChild(GLView child, int index) {
        if (child.getParent() != null) {
            child.getParent().detachChild(child);
        }
        mChildGLViews.add(Math.min(index, mChildGLViews.size()), child);
        child.setParent(this);
    }

    public boolean removeChild(GLView child) {
        return removeChild(child, false);
    }

    /** Nothing is drawn, so an animated removal is the same as a plain one. */
    public boolean removeChild(GLView child, boolean animated) {
        return detachChild(child);
    }

    /** Takes the child out of the tree without the removeChild overrides. */
    public boolean detachChild(GLView child) {
        if (touchTarget == child) {
            touchTarget = null;
        }
        boolean removed = mChildGLViews.remove(child);
        if (removed) {
            child.setParent(null);
        }
        return removed;
    }

    public int getChildCount() {
        return mChildGLViews.size();
    }

    public ArrayList<GLView> getChildViews() {
        return mChildGLViews;
    }

    /** Children are drawn in order, so the last one is on top. */
    @Override
    public void drawSelf() {
        super.drawSelf();
        for (GLView child : new ArrayList<>(mChildGLViews)) {
            child.onDraw();
        }
    }

    /** True takes the gesture from the children. */
    public boolean handleInterceptTouchEvent(TouchEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(TouchEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchTarget = null;
            if (!handleInterceptTouchEvent(event)) {
                // topmost child first
                for (int i = mChildGLViews.size() - 1; i >= 0; i--) {
                    GLView child = mChildGLViews.get(i);
                    if (child.isVisible() && child.isEventIn(event.getX(), event.getY())
                            && child.dispatchTouchEvent(event)) {
                        touchTarget = child;
                        return true;
                    }
                }
            }
            touchTarget = this;
            return handleTouchEvent(event);
        }
        GLView target = touchTarget;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchTarget = null;
        }
        if (target != null && target != this) {
            if (handleInterceptTouchEvent(event)) {
                target.dispatchTouchEvent(event.withAction(MotionEvent.ACTION_CANCEL));
                if (touchTarget != null) {
                    touchTarget = this;
                }
                return handleTouchEvent(event);
            }
            return target.dispatchTouchEvent(event);
        }
        return target == this && handleTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        for (GLView child : new ArrayList<>(mChildGLViews)) {
            child.onDestroy();
        }
        super.onDestroy();
    }
}
