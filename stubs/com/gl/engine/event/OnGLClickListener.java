// Stand-in for the OpenGL UI engine: click listener of a GL view.
package com.gl.engine.event;

public interface OnGLClickListener {
    void onClick(Touchable view);
}
