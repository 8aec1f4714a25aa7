/*
 * Holds fixed integer resource ids that the sprites pass to loadTexture alongside their image file
 * names.
 */
package com.norbelor.scene3d.sensor;

public final class DrawableIds {
	public static final int aerolite = 2130837506;
	public static final int back = 2130837507;
	public static final int earth = 2130837524;
	public static final int leftside = 2130837556;
	public static final int rightside = 2130837564;
	public static final int spaceship = 2130837584;
}
