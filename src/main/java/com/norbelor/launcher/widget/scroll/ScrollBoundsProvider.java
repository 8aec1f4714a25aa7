/*
 * The one query a scroller makes for the farthest it may scroll.
 */
package com.norbelor.launcher.widget.scroll;

/**
 * Gives a FolderScroller how far it may scroll, in pixels.
 */
public interface ScrollBoundsProvider {
    float getMaxScroll();
}
