// Stand-in for the engine's app environment under its other name: Engine's activity, plus the launcher's own (application) context.
package com.engine.gl.env;

import android.content.Context;

import com.gl.engine.core.Engine;

public class AppEnv extends Engine {
    /** Set by Engine.init. */
    public static Context defaultContext;
}
