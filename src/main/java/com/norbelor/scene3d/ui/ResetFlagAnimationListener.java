package com.norbelor.scene3d.ui;

import com.e.b.a.a;
import com.e.b.a.b;

class ResetFlagAnimationListener implements b {
    final SceneHost view;

    ResetFlagAnimationListener(SceneHost host) {
        this.view = host;
    }

    @Override
    public void a(a animation) {
    }

    @Override
    public void b(a animation) {
    }

    @Override
    public void c(a animation) {
        // Clears the shared static isSwitching flag; d does the same, so both paths release it.
        SceneHost.isSwitching = false;
    }

    @Override
    public void d(a animation) {
        SceneHost.isSwitching = false;
    }
}
