package com.norbelor.scene3d.utils;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Converts view bounds to the integer Rect form other calls take. Each call returns a new Rect and
 * leaves the input unchanged.
 */
public class RectUtils {
    /**
     * The smallest whole-pixel rect that holds rect.
     */
    public static Rect convert(RectF rect) {
        Rect out = new Rect();
        rect.roundOut(out);
        return out;
    }
}
