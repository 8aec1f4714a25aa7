// Stand-in for the OpenGL UI engine: clip and depth-mask calls around drawing; nothing is drawn, so they only keep the clip stack.
package com.gl.engine.view.render;

import android.graphics.RectF;

import java.util.ArrayDeque;

public final class ClipHelper {
    private static final ArrayDeque<RectF> clips = new ArrayDeque<>();

    private ClipHelper() {
    }

    /** Would mask depth over the rect (GL units); no-op here. */
    public static void drawDepthMask(float x, float y, float width, float height, float z, int depthOffset) {
    }

    public static void pushClip(RectF rect) {
        clips.push(new RectF(rect));
    }

    public static void popClip() {
        clips.poll();
    }
}
