// Stand-in for the OpenGL UI engine: a node of the view tree (every GLView is one).
package com.engine.gl.node;

public interface Node {
    boolean isDestroied();

    void setColorARGB(int color);
}
