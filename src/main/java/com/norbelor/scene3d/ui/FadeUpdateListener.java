package com.norbelor.scene3d.ui;

import com.c.a.a.al;
import com.c.a.a.at;

/**
 * Fades the folder's items in (isShow) or out with the animation's value.
 */
class FadeUpdateListener implements at {
    final FolderLayout outer;
    final boolean isShow;

    FadeUpdateListener(FolderLayout folder, boolean isShow) {
        this.outer = folder;
        this.isShow = isShow;
    }

    @Override
    public void a(al animation) {
        float value = ((Float)animation.l()).floatValue();
        this.outer.setItemsAlpha(isShow ? value : 1.0f - value);
    }
}
