// Stand-in for the OpenGL UI engine: told when a component's allowed and visible flags change.
package com.gl.engine.view.component.state;

public interface StateObserver {
    void onStateChanged(boolean allow, boolean visible);
}
