// Stand-in for the OpenGL UI engine: a node that holds other nodes (a GL view group).
package com.engine.gl.node.view;

import com.gl.engine.view.widget.GLViewGroup;

public class Container extends GLViewGroup {

    public Container() {
    }

    public Container(Container parent) {
        super(parent);
    }
}
