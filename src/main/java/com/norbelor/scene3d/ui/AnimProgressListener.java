package com.norbelor.scene3d.ui;

import com.e.b.a.al;
import com.e.b.a.at;

/*package*/class AnimProgressListener
implements at {
    final PageView owner;

    AnimProgressListener(PageView pageView) {
        this.owner = pageView;
    }

    @Override
    public void a(al animator) {
        // The animator's value must be a Float, or this cast throws.
        this.owner.animProgress = (Float) animator.l();
    }
}
