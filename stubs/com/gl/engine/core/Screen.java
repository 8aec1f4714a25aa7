// Stand-in for the OpenGL UI engine: screen size and the one pixel <-> GL unit rule (1 unit = 1 px, GL y = height - px y).
package com.gl.engine.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Screen {
    public static int width;
    public static int height;
    /** Height of the whole display, system bars included. */
    public static int fullHeight;
    public static float density;
    public static boolean isImmersive;

    static {
        init(Resources.getSystem().getDisplayMetrics());
    }

    public static void init(Context context) {
        init(context.getResources().getDisplayMetrics());
    }

    public static void init(DisplayMetrics metrics) {
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        fullHeight = Math.max(fullHeight, height);
        density = metrics.density;
    }

    /** The host view reports the size it really has. */
    public static void setSize(int w, int h) {
        width = w;
        height = h;
        fullHeight = Math.max(fullHeight, h);
    }

    public static int getScreenWidth() {
        return width;
    }

    public static float toGLX(float px) {
        return px;
    }

    /** GL y points up from the bottom edge. */
    public static float toGLY(float py) {
        return height - py;
    }

    public static float toGLSize(float px) {
        return px;
    }

    public static float toPixelSize(float gl) {
        return gl;
    }

    public static float toPixelX(float glX) {
        return glX;
    }

    public static float dpToPx(float dp) {
        return dp * density;
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }

    public static float alignToPixel(float px) {
        return Math.round(px);
    }
}
