/*
 * Spreads a layer wider than the screen across the pages, so each page shows a different slice,
 * and clamps drag offsets to that same range.
 */
package com.norbelor.scene3d.sensor;

import com.gl.engine.core.Screen;

public abstract class ScrollableSprite extends SceneActor {
	private float margin;
	@Override
	public void layout(int currIndex, int count, float maxClipH) {
		// With width 2700, Screen.width 1080 and maxClipH 1, totalGap is 1620; one page gives
		// spacing 540 and posX -810, while three pages give spacing 405, margin 405 and posX from
		// -405 to -1215.
		if (count <= 1) {
			float totalGap = width - Screen.width;
			spacing = totalGap / (maxClipH * 2 + 1);
			margin = (totalGap - spacing) / 2;
			posX = - (totalGap / 2);
		} else {
			float totalGap = width - Screen.width;
			spacing = totalGap / ((count - 1) + maxClipH * 2);
			margin = (totalGap - spacing * (count - 1)) / 2;
			posX = -currIndex * spacing - margin;
		}
		
		this.scrollRange = (size - Screen.height) * maxClipH;
	}

	@Override
	public void scroll(float offsetX, int index, int count, float scrollY, float range) {
		float totalZoom = width - Screen.width;
		// A drag of one screen width moves the layer by totalGap / count, 540 in that example.
		float off = totalZoom / count / Screen.width * offsetX;
		this.posX += off;
		if (posX > -margin) {
			posX = -margin;
		} else if (posX < -totalZoom + margin) {
			this.posX = -totalZoom + margin;
		}
	}
}
