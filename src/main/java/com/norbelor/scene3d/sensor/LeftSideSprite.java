/*
 * Draws a thin repeating strip down the left edge whose texture scrolls vertically with the page
 * while the canvas itself stays put; as a static sprite, its layout and scroll do nothing.
 */
package com.norbelor.scene3d.sensor;

import android.opengl.GLES20;

import com.gl.engine.core.Screen;
import com.gl.engine.view.canvas.GLCanvas;

public class LeftSideSprite extends StaticSprite {
	
	@Override
	public void load() {
		loadTexture("leftside.png", DrawableIds.leftside);
		texture.setWrapMode(GLES20.GL_REPEAT);
		texture.setRepeat(true);
		this.size = Screen.height * 0.9f;
		this.width = Screen.width * 0.015f;
    	canvas = new GLCanvas();
    	canvas.layout(Screen.width * 0.01f, Screen.height * 0.05f, width, this.size);
    	// With repeat wrapping, a v span of size / texture height tiles the image at its natural
    	// pixel scale along the strip.
    	float ratio = this.size / texture.getHeight();
    	float[] textCoords = new float[]{
    		1, 0,
    		0, 0,
    		1, ratio,
    		0, ratio,
    	};
    	canvas.updateTextCoordBuffer(textCoords);
    	canvas.setCanRecycleBmp(true);
    	texture.prepare();
    	canvas.setTexture(texture);
	}
	
	@Override
	public void update(float scrollX, float scrollY, float originalScrollY, float scrollRange) {
		final float seg = 10f;
		// Every 0.1 of scrollY slides the texture by one full image height, so scrollY 0.05 shifts
		// it by half; the rebuilt coordinates are flagged so the VBO is refreshed.
		float offset = seg * scrollY;
    	float ratio = this.size / texture.getHeight();
    	float[] textCoords = new float[]{
    		1, offset,
    		0, offset,
    		1, ratio + offset,
    		0, ratio + offset,
    	};
    	canvas.updateTextCoordBuffer(textCoords);
    	canvas.setNeedUpdateCoordBufferVbo(true);
	}
}
