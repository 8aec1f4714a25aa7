/*
 * An immutable pair of float coordinates, set once and read through getters.
 */
package com.norbelor.scene3d.ui.animation;

/**
 * A point, or a step between two points, in pixels.
 */
public class FloatPoint {
    private final float x;
    private final float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
