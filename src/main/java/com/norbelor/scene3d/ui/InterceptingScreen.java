/*
 * Records each intercepted or delivered touch on the owning FolderWheel, then returns what the
 * wheel's touchHandler decides. Drawing this view only copies its matrix when needCopyM is set.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.event.TouchEvent;
import com.gl.engine.view.layout.LayoutView;

/**
 * 把触摸事件交给所属的 FolderWheel 处理
 */
class InterceptingScreen extends LayoutView {
    InterceptingScreen(FolderWheel owner, LayoutView parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public boolean handleInterceptTouchEvent(TouchEvent item) {
        owner.recordInterceptTouch(item);
        return owner.touchHandler.onInterceptTouchEvent(item);
    }

    @Override
    public boolean handleTouchEvent(TouchEvent event) {
        owner.recordTouch(event);
        return owner.touchHandler.onTouchEvent(event);
    }

    @Override
    public void drawSelf() {
        if (needCopyM) {
            copyM();
        }
    }

    final FolderWheel owner;
}
