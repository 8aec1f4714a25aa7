package com.norbelor.scene3d.anim.scroll;

class FoldAnimationListener extends com.c.a.a.c {

    final FoldAnimation owner;

    FoldAnimationListener(FoldAnimation folder) {
        owner = folder;
    }

    @Override
    public void c(com.c.a.a.a animation) {
        // Both callbacks end in finish(), so either path removes the animation from its host.
        super.c(animation);
        owner.finish();
    }

    @Override
    public void d(com.c.a.a.a animation) {
        super.d(animation);
        owner.finish();
    }

}
