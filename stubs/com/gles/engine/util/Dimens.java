// Stand-in for the OpenGL UI engine: the pixel <-> GL conversions under this name (see Screen).
package com.gles.engine.util;

import com.gl.engine.core.Screen;

public final class Dimens {
    private Dimens() {
    }

    public static float toGlLength(float px) {
        return Screen.toGLSize(px);
    }
}
