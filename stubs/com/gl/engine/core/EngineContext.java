// Stand-in for the OpenGL UI engine: the context and main-looper handler the scene code reaches statically.
package com.gl.engine.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class EngineContext {
    public static Context context;
    static final Handler handler = new Handler(Looper.getMainLooper());

    public static Activity getActivity() {
        return Engine.activity;
    }

    public static void post(Runnable r) {
        handler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }
}
