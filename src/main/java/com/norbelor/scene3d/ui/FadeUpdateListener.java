package com.norbelor.scene3d.ui;

import com.c.a.a.al;
import com.c.a.a.at;
import com.norbelor.scene3d.SceneRuntime;

/**
 * Drives the host's progress, alpha and page indicator from each animation update.
 */
class FadeUpdateListener implements at {
    final PageHolder outer;

    FadeUpdateListener(PageHolder holder) {
        this.outer = holder;
    }

    @Override
    public void a(al animation) {
        float value = ((Float)animation.l()).floatValue();
        this.outer.host.progress = value;
        // For values 0 to 1, alpha stays between half and full: 0 gives 0.5 and 1 gives 1.0.
        this.outer.host.alpha = (0.5f * value) + 0.5f;
        // A locked host hides the indicator whatever the value.
        if (this.outer.host.locked) {
            this.outer.host.indicatorVisible = false;
        }
        if (value > 0.85f && this.outer.host.indicatorVisible) {
            this.outer.host.indicatorVisible = false;
        }
        SceneRuntime.SceneManager.getInstance().indicator.setVisible(this.outer.host.indicatorVisible);
    }
}
