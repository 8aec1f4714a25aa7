/*
 * Folder icon view that keeps its owning FolderWheel and leaves hit testing to its parent class.
 */
package com.norbelor.scene3d.ui;

class EventFilterView extends FolderIconView {
    EventFilterView(FolderWheel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEventIn(float x, float y) {
        return super.isEventIn(x, y);
    }

    final FolderWheel owner;
}
