package com.norbelor.scene3d.ui;

import com.e.b.a.a;
import com.e.b.a.b;
import com.norbelor.scene3d.SceneRuntime;

class FadeOutAnimationListener implements b {
    final FadeOutRunnable parent;

    FadeOutAnimationListener(FadeOutRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public void a(a animation) {
        // Skipped when no touch listener is set.
        if (this.parent.view.touchListener != null) {
            this.parent.view.touchListener.setEnabled(true);
        }
    }

    @Override
    public void b(a animation) {
    }

    @Override
    public void c(a animation) {
        // c and d share this reset: the animator reference is cleared, clicks and scrolling are
        // unblocked, alpha returns to 1 and the indicator is shown.
        this.parent.view.fadeAnimator = null;
        this.parent.view.clickBlocked = false;
        this.parent.view.scrollBlocked = false;
        this.parent.view.setAlpha(1.0f);
        SceneRuntime.SceneManager.getInstance().indicator.setVisible(true);
    }

    @Override
    public void d(a animation) {
        this.parent.view.fadeAnimator = null;
        this.parent.view.clickBlocked = false;
        this.parent.view.scrollBlocked = false;
        this.parent.view.setAlpha(1.0f);
        SceneRuntime.SceneManager.getInstance().indicator.setVisible(true);
    }
}
