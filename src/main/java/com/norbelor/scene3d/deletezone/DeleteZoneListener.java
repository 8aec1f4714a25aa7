/*
 * Receives DeleteZone callbacks: onEnter at drag end, onMove on entry, onDrop with a hide flag,
 * and onCheckDrop to accept drops.
 */
package com.norbelor.scene3d.deletezone;

public interface DeleteZoneListener {
	void onEnter(DeleteZone target);

	void onMove(DeleteZone target, DropEvent event);

	void onDrop(DeleteZone target, DropEvent event, boolean hide);

	boolean onCheckDrop(DeleteZone target, DropEvent event);
}
