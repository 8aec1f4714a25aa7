// Stand-in for the OpenGL UI engine: clip and depth-mask calls around drawing; nothing is drawn, so they are no-ops.
package com.gl.engine.view.render;

import android.graphics.RectF;

public final class ClipHelper {
    private ClipHelper() {
    }

    /** Would mask depth over the rect (GL units). */
    public static void drawDepthMask(float x, float y, float width, float height, float z, int depthOffset) {
    }

    /** Would clip the drawing to the rect until popClip. */
    public static void pushClip(RectF rect) {
    }

    public static void popClip() {
    }
}
