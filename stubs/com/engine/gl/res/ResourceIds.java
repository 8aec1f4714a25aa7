// Stand-in for the engine's resource id lookup under its other name: hands the names it is given to ResourceHelper.
package com.engine.gl.res;

import android.content.Context;

import com.gl.engine.util.ResourceHelper;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static int drawableId(Context context, String name) {
        return ResourceHelper.getDrawableId(context, name);
    }

    public static int stringId(Context context, String name) {
        return ResourceHelper.getStringId(context, name);
    }
}
