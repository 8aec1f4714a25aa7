package com.norbelor.scene3d.anim.scroll;

import com.c.a.a.al;
import com.c.a.a.at;

class FoldUpdateListener implements at {

    final FoldAnimation owner;
    final float startPropertyA;
    final float changePropertyC;

    FoldUpdateListener(FoldAnimation folder, float startPropertyA, float changePropertyC) {
        owner = folder;
        this.startPropertyA = startPropertyA;
        this.changePropertyC = changePropertyC;
    }

    @Override
    public void a(al animation) {
        // The value is cast to Float, so the animator must be built from float values.
        owner.rotationAngle = (Float) animation.l();
        // changePropertyC is the target minus the start; e.g. start 0.4, change 0.6, n() 0.5 gives
        // alpha 0.7.
        owner.alphaValue = startPropertyA + changePropertyC * animation.n();
    }

}
