/*
 * Holds the resource ids used to load the outer-space shader sources.
 */
package com.norbelor.scene3d.sensor;

public final class ShaderIds {
	public static final int frag_outerspace = 2130968576;
	public static final int vert_outerspace = 2130968587;
}
