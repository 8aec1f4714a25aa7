/*
 * Callbacks a scroller sends as its scroll state changes, and as a scroll starts, ends or is
 * cancelled.
 */
package com.norbelor.launcher.widget.scroll;

/**
 * Hears a FolderScroller. States: 0 idle, 1 dragged by the finger, 2 settling, 3 scrolling by
 * itself while a drag waits at an edge.
 */
public interface OnScrollListener {
    void onScrollStateChanged(int newState);

    void onScrollStart();

    void onScrollEnd();

    void onScrollCancel();
}
