/*
 * Queued by ItemSwitchAnimation.startAnimation; calls a() on the owner's animator when the engine
 * runs it.
 */
package com.norbelor.scene3d.anim.scroll;

class ItemSwitchStarter implements Runnable {

    final ItemSwitchAnimation owner;

    ItemSwitchStarter(ItemSwitchAnimation animation) {
        owner = animation;
    }

    @Override
    public void run() {
        owner.animator.a();
    }

}
