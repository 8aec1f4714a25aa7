/*
 * Draws a small marker near the right edge at 96% of the screen width. It slides down a fixed
 * track as the page scrolls vertically, and the canvas moves while the texture coordinates stay
 * fixed.
 */
package com.norbelor.scene3d.sensor;

import com.gl.engine.core.Screen;
import com.gl.engine.view.canvas.GLCanvas;

public class RightSideScrollSprite extends StaticSprite {
	private float baseY, travel;
	
	@Override
	public void load() {
		loadTexture("rightside.png", DrawableIds.rightside);
		this.size = Screen.height * 0.03f;
		this.width = Screen.width * 0.008f;
    	canvas = new GLCanvas();
    	baseY = Screen.height * 0.05f;
    	travel = Screen.height * 0.9f;
		canvas.layout(Screen.width * 0.96f, baseY, width, this.size);
    	// All four corners sample texel (0, 0), so the marker is filled with that single colour of
    	// the image.
    	float[] textCoords = new float[]{
    		0, 0,
    		0, 0,
    		0, 0,
    		0, 0,
    	};
    	canvas.updateTextCoordBuffer(textCoords);
    	canvas.setCanRecycleBmp(true);
    	texture.prepare();
    	canvas.setTexture(texture);
	}
	
	@Override
	public void update(float scrollX, float scrollY, float originalScrollY, float scrollRange) {
		// Maps scrollY from -scrollRange..scrollRange onto baseY..baseY + travel, using the
		// parameter rather than the field; with height 1920, scrollY 0 lands at 96 + 864 = 960
		// before adjustY.
		float offsetY = baseY + ((scrollY + scrollRange) / (2 * scrollRange)) * travel;
		offsetY = Screen.adjustY(offsetY);
		float curtrY = offsetY - canvas.getTop();
		canvas.translateCanvasTo(0, curtrY);
	}
}
