/*
 * Feeds each animated value into the aerolite's depth, which update adds to the sprite's z
 * position.
 */
package com.norbelor.scene3d.sensor;

import com.gl.engine.anim.value.UpdateListener;

class AeroliteZListener implements UpdateListener {
    final AeroliteSprite aerolite;

    AeroliteZListener(AeroliteSprite aerolite) {
        this.aerolite = aerolite;
    }

    @Override
    public void onUpdate(float val) {
        aerolite.depth = val;
    }
}
