// Stand-in for the OpenGL UI engine: the GL side; matrix calls are no-ops and the GL-thread queue runs on the main looper.
package com.engine.gl.core;

import android.content.Context;

import com.engine.gl.util.Vector3;
import com.gl.engine.core.Engine;

public final class GLEngine {
    public static Context context;

    private GLEngine() {
    }

    public static void pushMatrix() {
    }

    public static void popMatrix() {
    }

    /** Would rotate by the angle about the axis through the two points. */
    public static void rotate(Vector3 from, Vector3 to, float angle) {
    }

    public static void queueEvent(Runnable r) {
        Engine.queueEvent(r);
    }
}
