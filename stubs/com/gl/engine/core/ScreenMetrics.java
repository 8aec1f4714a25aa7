// Stand-in for the OpenGL UI engine's screen metrics under their other name: Screen's sizes and unit rule, plus the system-window insets.
package com.gl.engine.core;

public class ScreenMetrics extends Screen {
    public static int topInset;
    public static int bottomInset;

    public static void setTopInset(int inset) {
        topInset = inset;
    }

    public static void setBottomInset(int inset) {
        bottomInset = inset;
    }

    public static float toSceneX(float px) {
        return toGLX(px);
    }

    public static float fromSceneX(float sceneX) {
        return toPixelX(sceneX);
    }
}
