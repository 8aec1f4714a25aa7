/*
 * Draws a narrow repeating strip at 98% of the screen width whose texture scrolls vertically with
 * the page. The canvas never moves, and layout and scroll do nothing because it is a static
 * sprite.
 */
package com.norbelor.scene3d.sensor;

import android.opengl.GLES20;

import com.gl.engine.core.Screen;
import com.gl.engine.view.canvas.GLCanvas;

public class RightSideSprite extends StaticSprite {
	
	@Override
	public void load() {
		loadTexture("rightside.png", DrawableIds.rightside);
		texture.setWrapMode(GLES20.GL_REPEAT);
		texture.setRepeat(true);
		this.size = Screen.height * 0.9f;
		this.width = Screen.width * 0.008f;
    	canvas = new GLCanvas();
    	canvas.layout(Screen.width * 0.98f, Screen.height * 0.05f, width, this.size);
    	// Repeat wrapping plus a v span of size / texture height tiles the image at its natural
    	// pixel scale down the strip.
    	float uvRatio = this.size / texture.getHeight();
    	float[] textCoords = new float[]{
    		1, 0,
    		0, 0,
    		1, uvRatio,
    		0, uvRatio,
    	};
    	canvas.updateTextCoordBuffer(textCoords);
    	canvas.setCanRecycleBmp(true);
    	texture.prepare();
    	canvas.setTexture(texture);
	}
	
	@Override
	public void update(float scrollX, float scrollY, float originalScrollY, float scrollRange) {
		final int seg = 10;
		// Each 0.1 of scrollY shifts the texture by one image height, so scrollY 0.25 moves it 2.5
		// tiles; the VBO is then flagged for refresh.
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
