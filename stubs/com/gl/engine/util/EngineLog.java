// Stand-in for the GL engine's logger: writes to android.util.Log.
package com.gl.engine.util;

import android.util.Log;

public final class EngineLog {
    private EngineLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
