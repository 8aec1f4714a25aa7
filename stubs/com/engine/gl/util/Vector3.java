// Stand-in for the OpenGL UI engine: a 3D point.
package com.engine.gl.util;

public class Vector3 {
    public float x;
    public float y;
    public float z;

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
