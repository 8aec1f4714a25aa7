// Stand-in for the OpenGL UI engine: shader selection; nothing is rendered, so it is a no-op.
package com.engine.gl.shader;

public final class Shaders {
    private Shaders() {
    }

    public static void reset() {
    }
}
