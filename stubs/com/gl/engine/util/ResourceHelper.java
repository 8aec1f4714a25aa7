// Stand-in for the GL engine's resource helper: maps the names it is given to ids through Resources.getIdentifier.
package com.gl.engine.util;

import android.content.Context;

public final class ResourceHelper {
    private ResourceHelper() {
    }

    /** The id of the string with this name in the context's package, or 0. */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /** The id of the drawable with this name in the context's package, or 0. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
