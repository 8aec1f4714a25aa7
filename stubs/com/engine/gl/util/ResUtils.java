// Stand-in for the OpenGL UI engine: resource ids by name (see ResourceHelper).
package com.engine.gl.util;

import android.content.Context;

import com.gl.engine.util.ResourceHelper;

public final class ResUtils {
    private ResUtils() {
    }

    public static int getStringId(Context context, String name) {
        return ResourceHelper.getStringId(context, name);
    }
}
