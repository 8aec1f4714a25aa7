/*
 * DragController calls onDragStart from onDragStarted, and onDragEnd once each drag is dropped or
 * cancelled.
 */
package com.norbelor.scene3d.deletezone;

import com.norbelor.scene3d.drag.DragSource;

/**
 * Hears every drag start and end.
 */
public interface DragListener {
	/**
	 * type is the drag action the source gave to startDrag.
	 */
	void onDragStart(DragSource source, Object dragInfo, int type);

	/**
	 * DragController passes false on every drop.
	 */
	void onDragEnd(boolean conflict);
}
