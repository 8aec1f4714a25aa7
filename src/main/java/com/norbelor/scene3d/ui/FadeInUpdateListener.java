package com.norbelor.scene3d.ui;

import com.e.b.a.al;
import com.e.b.a.at;

class FadeInUpdateListener implements at {
    final FadeInRunnable parent;

    FadeInUpdateListener(FadeInRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public void a(al animation) {
        float value = ((Float)animation.l()).floatValue();
        this.parent.view.progress = value;
        // Unlike the fade-out listener, alpha follows the value directly, with no 0.5 floor.
        this.parent.view.alpha = value;
    }
}
