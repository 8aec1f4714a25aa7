/*
 * Base for fixed layers whose layout and scroll do nothing, leaving spacing and scrollRange at
 * zero.
 */
package com.norbelor.scene3d.sensor;

public abstract class StaticSprite extends SceneActor {

	@Override
	public void scroll(float offset, int itemIndex, int itemCount,
			float zoomFactor, float zoomRatio) {

	}

	@Override
	public void layout(int currPage, int itemCount, float zoomFactor) {
		
	}
}
