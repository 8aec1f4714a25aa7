// Stand-in for the OpenGL UI engine: the argument side of a view animation (GLAnimation implements it).
package com.gles.engine.anim;

public interface ViewAnimation {
    void setArgs(Object[] args);

    void setFloatArgs(float[] args);
}
