/*
 * Plain mutable coordinates, updated in place while a drag runs.
 */
package com.norbelor.scene3d.deletezone;

/**
 * Where the pointer of a drag is, in screen pixels.
 */
public class DropEvent {
	public int x;
	public int y;
}
