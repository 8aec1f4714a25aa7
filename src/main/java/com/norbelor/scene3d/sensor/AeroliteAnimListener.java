/*
 * Listens to an aerolite's launch animation and, when it ends or is cancelled, clears the sprite's
 * animator and hit flag, so draw stops advancing it and tryHit can accept a new hit; start and
 * repeat are ignored.
 */
package com.norbelor.scene3d.sensor;

import com.gl.engine.anim.value.Animator;
import com.gl.engine.anim.value.AnimatorListener;

class AeroliteAnimListener implements AnimatorListener {
    final AeroliteSprite aerolite;

    AeroliteAnimListener(AeroliteSprite aerolite) {
        this.aerolite = aerolite;
    }

    @Override
    public void onStart(Animator anim) {
    }

    @Override
    public void onEnd(Animator anim) {
        aerolite.animator = null;
        aerolite.hit = false;
    }

    @Override
    public void onCancel(Animator anim) {
        aerolite.animator = null;
        aerolite.hit = false;
    }

    @Override
    public void onRepeat(Animator anim) {
    }
}
