/*
 * Draws the earth layer 2.5 screens wide with its image aspect ratio kept and anchors it near the
 * screen bottom. Each frame it is shifted against the scroll by layout's spacing and scrollRange.
 */
package com.norbelor.scene3d.sensor;

import com.gl.engine.core.Screen;
import com.gl.engine.view.canvas.GLCanvas;

public class EarthSprite extends ScrollableSprite {
	
	@Override
	public void load() {
		loadTexture("earth.png", DrawableIds.earth);
		this.width = Screen.width * 2.5f;
		this.size = this.width;
		
		float actualXRange = this.width / texture.getWidth();
		float earthHeight = actualXRange * texture.getHeight();
    	canvas = new GLCanvas();
    	// The top is set so the bottom edge lies past Screen.height by 20% of the height, plus 6%
    	// on 480-wide screens and 20% on tall screens; with height 1920 and earthHeight 1500 that
    	// gives 384 + 420, so posY is 804.
    	float scaledBottom = Screen.height * 0.2f;
    	if (Screen.width == 480) {
    		scaledBottom += Screen.height * 0.06f;
    	}
    	if (Screen.tallScreen) {
    		scaledBottom += Screen.height * 0.2f;
    	}
    	scaledBottom += Screen.height - earthHeight;
    	posY = scaledBottom;
    	canvas.layout(posX, posY, this.width, earthHeight);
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
