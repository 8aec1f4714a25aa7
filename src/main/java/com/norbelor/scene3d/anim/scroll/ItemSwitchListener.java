package com.norbelor.scene3d.anim.scroll;

class ItemSwitchListener extends com.c.a.a.c {

    final ItemSwitchAnimation owner;

    ItemSwitchListener(ItemSwitchAnimation folder) {
        owner = folder;
    }

    @Override
    public void c(com.c.a.a.a animation) {
        // Both callbacks end in finish(), which also clears the running flag.
        super.c(animation);
        owner.finish();
    }

    @Override
    public void d(com.c.a.a.a animation) {
        super.d(animation);
        owner.finish();
    }

}
