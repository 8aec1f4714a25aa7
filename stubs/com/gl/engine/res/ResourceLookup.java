// Stand-in for the GL engine's resource lookup under its other name: drawable ids from ResourceHelper.
package com.gl.engine.res;

import android.content.Context;

import com.gl.engine.util.ResourceHelper;

public final class ResourceLookup {
    private ResourceLookup() {
    }

    public static int getResourceId(Context context, String name) {
        return ResourceHelper.getDrawableId(context, name);
    }
}
