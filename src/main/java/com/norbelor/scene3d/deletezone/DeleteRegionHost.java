/*
 * One setter through which the delete zone's screen area is set or cleared.
 */
package com.norbelor.scene3d.deletezone;

import android.graphics.RectF;

/**
 * Keeps the screen area where a drop deletes; null while no delete zone shows.
 */
public interface DeleteRegionHost {
	void setDeleteRegion(RectF region);
}
