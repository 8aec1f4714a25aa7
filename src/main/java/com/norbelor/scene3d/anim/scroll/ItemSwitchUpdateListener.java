package com.norbelor.scene3d.anim.scroll;

import com.c.a.a.al;
import com.c.a.a.at;

class ItemSwitchUpdateListener implements at {

    final ItemSwitchAnimation owner;
    /*起始值*/
    final float startPropertyA;
    /*变化量*/
    final float changePropertyC;

    ItemSwitchUpdateListener(ItemSwitchAnimation folder, float startPropertyA, float changePropertyC) {
        owner = folder;
        this.startPropertyA = startPropertyA;
        this.changePropertyC = changePropertyC;
    }

    @Override
    public void a(al animation) {
        // Scale moves linearly in n(): start 0.7, toScale 1 gives change 0.3, so n() 0.5 yields
        // 0.85.
        float x = animation.n();//值变换进度
        // The value is cast to Float, so the animator must be built from float values.
        float degree = (Float) animation.l();
        owner.rotation = degree;
        owner.scale = startPropertyA + changePropertyC * x;
    }

}
