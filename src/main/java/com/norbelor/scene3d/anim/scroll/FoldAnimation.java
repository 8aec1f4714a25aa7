/*
 * Folds a view about its bottom edge and fades it while it crosses one of two scroll edges, then
 * animates it back flat and opaque. setParams supplies the edges, bindView attaches the view, and
 * prepare arms a start and fixes the rotation axis. onScroll turns each scroll offset into an
 * angle and alpha that draw applies. The first step after prepare queues FoldStartTask on the
 * engine, which eases both values back and, through the listener, removes this animation from the
 * view's host; stop disarms a pending start.
 */
package com.norbelor.scene3d.anim.scroll;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import com.engine.gl.core.GLEngine;
import com.engine.gl.matrix.MatrixState;
import com.gl.engine.view.GLView;
import com.engine.gl.util.Vector3;

import java.util.concurrent.atomic.AtomicBoolean;

public class FoldAnimation extends BaseAnimation {

    float rotationAngle = 0;
    float alphaValue = 1.0f;

    private Vector3 startPoint;
    private Vector3 endPoint;
    /**
     * Armed by prepare and consumed by the first step; getAndSet lets only one start be queued per
     * arming.
     */
    private AtomicBoolean startPending = new AtomicBoolean(true);
    private ValueAnimator animator;
    /**
     * A single listener instance is added to each animator this class starts; it calls finish on
     * end or cancel.
     */
    AnimatorListenerAdapter listener = new FoldAnimationListener(this);

    private float upperEdge;
    private float lowerEdge;
    private float upperLimit;
    private float lowerLimit;
    private float lastLeft;
    private float lastTop;
    private float scrollOffset;

    public FoldAnimation(int animationId, int priority) {
        super(animationId, priority);
    }

    @Override
    public void init() {
        startPoint = new Vector3();
        endPoint = new Vector3();
        startPending = new AtomicBoolean(true);
    }

    @Override
    public void draw() {
        // the angle is read once so that push and pop stay paired
        float angle = rotationAngle;
        if (angle != 0) {
            GLEngine.pushMatrix();
            GLEngine.rotate(startPoint, endPoint, angle);
            MatrixState.update();
        }

        view.setAlpha(alphaValue);
        view.drawBegin();
        view.drawSelf();
        view.drawEnd();

        if (angle != 0) {
            GLEngine.popMatrix();
            MatrixState.update();
        }
    }

    @Override
    public void stop() {
        startPending.set(false);
    }

    @Override
    public void step(int preloadWidth) {
        super.step(preloadWidth);
        if (startPending.getAndSet(false)) {
            GLEngine.queueEvent(new FoldStartTask(this));
        }
    }

    @Override
    public void prepare() {
        startPending.set(true);
        updateTranslation();
        // The rotation axis runs from bottom-left to bottom-right, so the view folds about its
        // lower edge.
        startPoint.set(view.getLeft(), view.getBottom(), 0);
        endPoint.set(view.getRight(), view.getBottom(), 0);
    }

    @Override
    public void bindView(GLView par) {
        if (par == null) {
            throw new IllegalArgumentException("When bind an instance of GLAnimationView, it can't be null.");
        }
        attach(par);
        view = par;
        lastLeft = par.getLeft();
        lastTop = par.getTop();
    }

    @Override
    public void onScroll(float... params) {
        if (params == null || params.length < 1) {
            return;
        }
        scrollOffset = params[0];
        // Upper band: after the offset the top value lies above upperEdge and the bottom value
        // below it. E.g. top 10, bottom 8, height unit 2, offset 0, edge 9 gives distance 1,
        // progress 0.5, angle 45 and alpha 0.5.
        if (view.getTop() + scrollOffset > upperEdge && view.getBottom() + scrollOffset < upperEdge) {
            float distanceY = view.getTop() + scrollOffset - upperEdge;
            float progress = distanceY / view.getHeightUnit();
            rotationAngle = 90 * progress;
            alphaValue = 1 - progress;
        } else if (view.getTop() + scrollOffset > lowerEdge && view.getBottom() + scrollOffset < lowerEdge) {
            float distanceY = view.getTop() + scrollOffset - lowerEdge;
            float progress = distanceY / view.getHeightUnit();
            rotationAngle = -90 * (1 - progress);
            alphaValue = progress;
        } else {
            // Outside both bands the view is drawn flat and fully opaque.
            alphaValue = 1.0f;
            rotationAngle = 0;
        }
    }

    @Override
    public void setParams(Object... params) {
        super.setParams(params);
        // Fewer than four values leave the edges as they were; each of the first four must be a
        // Float, or the cast throws.
        if (params == null || params.length < 4) {
            return;
        }
        upperEdge = (Float) params[0];
        lowerEdge = (Float) params[1];
        upperLimit = (Float) params[2];
        lowerLimit = (Float) params[3];
    }

    @Override
    public void updateTranslation() {
        if (view == null || attachedView == null) {
            return;
        }
        // When the view is its own attached view there is nothing separate to move.
        if (attachedView == view) {
            return;
        }
        float currentLeft = view.getLeft();
        float currentTop = view.getTop();
        // Moves the attached view by how far this view has shifted since the last call or since
        // bindView; e.g. left 100 then 120 gives offsetX 20.
        float offsetX = currentLeft - lastLeft;
        float offsetY = currentTop - lastTop;
        lastLeft = currentLeft;
        lastTop = currentTop;
        if (offsetX != 0 || offsetY != 0) {
            attachedView.translateOffset(offsetX, offsetY, 0);
        }
    }

    void startAnimation(float targetAngle, float targetAlpha, int delay) {
        // Already flat and opaque, so there is nothing to animate and the animation removes itself
        // at once.
        if (rotationAngle == 0 && alphaValue == 1) {
            finish();
        } else {
            float startDegree = rotationAngle;
            float startAlpha = alphaValue;
            // FoldStartTask passes 0 and 1.
            animator = ValueAnimator.ofFloat(startDegree, targetAngle);
            // The angle is the animated value; alpha is interpolated separately from its current
            // value by the animated fraction.
            animator.addUpdateListener(new FoldUpdateListener(this, startAlpha, targetAlpha - startAlpha));
            animator.addListener(listener);
            animator.setInterpolator(new AccelerateInterpolator());
            // Eases back over 200 ms with accelerating speed, after the given delay.
            animator.setDuration(200L);
            animator.setStartDelay(delay);
            animator.start();
        }
    }

    final void finish() {
        if (view != null && view.getAnimationHostProvider() != null) {
            // draw() sets the alpha and no frame draws this animation again: keep the end state
            view.setAlpha(alphaValue);
            view.getAnimationHostProvider().removeAnimation(getId());
        }
    }
}
