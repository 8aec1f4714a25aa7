// Stand-in for the OpenGL UI engine: hands the matrix to the shaders; nothing is rendered, so it is a no-op.
package com.engine.gl.matrix;

public final class MatrixState {
    private MatrixState() {
    }

    public static void update() {
    }
}
