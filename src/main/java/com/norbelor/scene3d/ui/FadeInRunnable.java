package com.norbelor.scene3d.ui;

import com.e.b.a.al;

class FadeInRunnable implements Runnable {
    final SceneHost view;
    final int index;

    FadeInRunnable(SceneHost host, int index) {
        this.view = host;
        this.index = index;
    }

    @Override
    public void run() {
        // Progress, alpha and settle state are reset first, so the update listener starts from
        // zero.
        this.view.progress = 0.0f;
        this.view.alpha = 0.0f;
        this.view.settleCount = 0;
        this.view.fadeInDone = false;
        al fadeAnim = al.b(0.0f, 1.0f);
        fadeAnim.a(new FadeInUpdateListener(this));
        fadeAnim.d(this.index);
        fadeAnim.a();
    }
}
