// Stand-in for the OpenGL UI engine: long-click listener of a GL view.
package com.gl.engine.event;

public interface OnGLLongClickListener {
    boolean onLongClick(Touchable view);
}
