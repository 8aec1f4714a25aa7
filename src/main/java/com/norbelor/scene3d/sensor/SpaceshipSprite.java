/*
 * Draws the spaceship at full screen width with its image aspect ratio kept and pins it to the
 * bottom of the screen; it never moves and uses the base draw.
 */
package com.norbelor.scene3d.sensor;

import com.gl.engine.core.Screen;
import com.gl.engine.view.canvas.GLCanvas;

public class SpaceshipSprite extends StaticSprite {

	@Override
	public void load() {
		loadTexture("spaceship.png", DrawableIds.spaceship);
		this.width = Screen.width;
		float actualXRange = this.width / texture.getWidth();
		this.size = actualXRange * texture.getHeight();
    	canvas = new GLCanvas();
    	canvas.layout(0, Screen.height - this.size, width, this.size);
    	texture.prepare();
    	canvas.setTexture(texture);
	}
	
	@Override
	public void update(float scrollX, float scrollY, float originalScrollY, float scrollRange) {
	}
}
