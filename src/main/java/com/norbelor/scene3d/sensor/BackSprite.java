/*
 * Draws the backdrop as a layer 1.25 screens wide, scaled to keep the image's aspect ratio and
 * starting at -10% of the screen height. Each frame it is moved against the scroll by the spacing
 * and scrollRange that layout derives, with both axes passed as deltas from the canvas's current
 * left and top.
 */
package com.norbelor.scene3d.sensor;

import com.gl.engine.core.Screen;
import com.gl.engine.view.canvas.GLCanvas;

public class BackSprite extends ScrollableSprite {
	
	@Override
	public void load() {
		loadTexture("back.png", DrawableIds.back);
		this.width = Screen.width * 1.25f;
		this.size = Screen.realHeight * 1.5f;
		float actualXRange = this.width / texture.getWidth();
		float height = actualXRange * texture.getHeight();
    	canvas = new GLCanvas();
    	posY = - Screen.height * 0.1f;
    	canvas.layout(posX, posY, this.width, height);
    	canvas.setCanRecycleBmp(true);
    	texture.prepare();
    	canvas.setTexture(texture);
	}
	
	@Override
	public void update(float scrollX, float scrollY, float originalScrollY, float scrollRange) {
		float currenX = posX;
		float currenY = posY;
		float offsetX = currenX - spacing * scrollX;
		float offsetY = currenY - this.scrollRange * scrollY;
		offsetX = Screen.adjustX(offsetX);
		offsetY = Screen.adjustY(offsetY);
		float deltaY = offsetY - canvas.getTop();
		canvas.translateCanvasTo(offsetX - canvas.getLeft(), deltaY);
	}
}
