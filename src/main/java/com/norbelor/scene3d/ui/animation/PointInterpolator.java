/*
 * Works as a ValueAnimator evaluator that yields the movement for each frame between two
 * FloatPoints.
 */
package com.norbelor.scene3d.ui.animation;

import android.animation.TypeEvaluator;

public class PointInterpolator implements TypeEvaluator<Object> {
    float lastProgress = 0.0F;

    @Override
    public Object evaluate(float progress, Object from, Object to) {
        return this.interpolatePoint(progress, (FloatPoint) from, (FloatPoint) to);
    }

    // Returns the step since the previous call, not the absolute position.
    public FloatPoint interpolatePoint(float progress, FloatPoint from, FloatPoint to) {
        // Example: from (0,0) to (100,50), progress 0.25 and then 0.5 gives (25,12.5) both times.
        // Because lastProgress starts at 0, each instance serves a single animation.
        float dt = progress - this.lastProgress;
        this.lastProgress = progress;
        return new FloatPoint(dt * (to.getX() - from.getX()), dt * (to.getY() - from.getY()));
    }
}
