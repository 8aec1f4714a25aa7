package com.norbelor.scene3d.ui;

import com.e.b.a.a;
import com.e.b.a.b;

class AnimationClearListener implements b {
    final PageHolder outer;

    AnimationClearListener(PageHolder holder) {
        this.outer = holder;
    }

    @Override
    public void a(a animation) {
    }

    @Override
    public void b(a animation) {
    }

    /**
     * Clears the host callback here and in d, so either path leaves it null.
     */
    @Override
    public void c(a animation) {
        this.outer.host.callback = null;
    }

    @Override
    public void d(a animation) {
        this.outer.host.callback = null;
    }
}
