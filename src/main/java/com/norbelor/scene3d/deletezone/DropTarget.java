/*
 * The controller picks the target whose hit rect holds the pointer, then calls enter, over and
 * exit as the pointer moves, and on release calls acceptDrop, with onDrop following only when it
 * returns true.
 */
package com.norbelor.scene3d.deletezone;

import android.graphics.RectF;

/**
 * A place that takes drops, driven by the drag controller with the pointer's position.
 */
public interface DropTarget {
	void onDrop(DropEvent event);

	void onDragEnter(DropEvent event);

	void onDragOver(DropEvent event);

	void onDragExit(DropEvent event, DropTarget other);

	boolean acceptDrop(DropEvent event);

	/**
	 * The area, in screen pixels, where the target takes the pointer.
	 */
	void getHitRect(RectF dest);
}
