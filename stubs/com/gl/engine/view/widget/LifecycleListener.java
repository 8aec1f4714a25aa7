// Stand-in for the GL engine's widget lifecycle callback: a screen layer child that is told of resume, pause and screen on/off.
package com.gl.engine.view.widget;

public interface LifecycleListener {
    void onResume();

    void onPause();

    void onScreenOn();

    void onScreenOff();
}
