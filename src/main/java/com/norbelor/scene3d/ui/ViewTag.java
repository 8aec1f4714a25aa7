/*
 * Holds one mutable int, set at construction, for tagging a view.
 */
package com.norbelor.scene3d.ui;

/**
 * Tag of a view a folder container shows: the kind of screen the view belongs to.
 */
public class ViewTag {
    public int screenType;

    public ViewTag(int screenType) {
        this.screenType = screenType;
    }
}
