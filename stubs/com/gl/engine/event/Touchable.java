// Stand-in for the OpenGL UI engine: what click listeners receive (every GLView).
package com.gl.engine.event;

public interface Touchable {
    boolean isEventIn(float x, float y);

    boolean handleTouchEvent(TouchEvent event);
}
