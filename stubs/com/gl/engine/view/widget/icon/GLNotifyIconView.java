// Stand-in for the OpenGL UI engine: an icon that can show a notification badge.
package com.gl.engine.view.widget.icon;

import com.gl.engine.view.widget.GLViewGroup;

public class GLNotifyIconView extends GLIconView {

    public GLNotifyIconView(GLViewGroup parent) {
        super(parent);
    }

    public boolean isNotificationShown() {
        return isVisible() && w();
    }
}
