// Stand-in for the OpenGL UI engine: told when a view's running animation ends.
package com.gl.engine.anim;

public interface AnimationCallback {
    void onFinished();
}
