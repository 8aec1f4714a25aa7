/*
 * Draws one drifting rock cut from a shared atlas texture, moving it each frame inside a random
 * box in x, y and z on top of the scene's scroll position. A touch inside its current box starts a
 * depth animation. The animator's update listener writes depth, draw advances the animator each
 * frame, and the end listener clears the animator and the hit flag. update reads the spacing and
 * scrollRange that layout sets, so call load and then layout before updating and drawing.
 */
package com.norbelor.scene3d.sensor;

import android.opengl.Matrix;
import android.view.animation.DecelerateInterpolator;

import com.gl.engine.anim.value.FloatAnimator;
import com.gl.engine.core.RenderContext;
import com.gl.engine.core.Screen;
import com.gl.engine.geom.HitTest;
import com.gl.engine.shader.GLState;
import com.gl.engine.view.canvas.GLCanvas;

import java.util.Random;

public class AeroliteSprite extends ScrollableSprite {
	private int index;
	private float startX;
	private float startY;
	private float scale;
	FloatAnimator animator;
	/**
	 * True from a successful tryHit until the launch animation ends or is cancelled, and it blocks
	 * further hits meanwhile.
	 */
	boolean hit = false;
	private float velocityX, velocityY;
	private float offsetX, offsetY;
	private float minX, minY, maxX, maxY;
	private float offsetZ, minZ, maxZ, velocityZ;
	float depth;
	private float rotation;
	/**
	 * Width and height per sprite index, picked with index - 1, so index must be 1 to 6.
	 */
	private float[][] sizes =new float[][]{
		{740f/6f, 1236f/6f}, //width,height
		{288f/6f, 244f/6f},
		{460f/6f, 444f/6f},
		{392f/6f, 580f/6f},
		{600f/6f, 548f/6f},
		{188f/6f, 216f/6f}
	};
	/**
	 * Atlas regions as u0, v0, u1, v1, one row per index in the same order as sizes.
	 */
	private float[][] uvRects = new float[][]{
		{0f, 0f, 0.4648241f, 1.0f}, {0.7110553f, 0.4433657f, 0.8919598f, 0.6407767f},
		{0.7110553f, 0.6407767f, 1.0f, 1.0f}, {0.4648241f, 0.5307443f, 0.7110553f, 1.0f},
		{0.4648241f, 0f, 0.84170854f, 0.4433657f}, {0.84170854f, 0.26860842f, 0.959799f, 0.4433657f},
	};
	
	public AeroliteSprite(int index, float startX, float startY, float scale, float rotation){
		this.index = index;
		// Maps startX in 0..1 to -Screen.width..0.5 * Screen.width; with width 1080 and startX 0.5
		// this gives 810 - 1080 = -270.
		this.startX = Screen.width * startX * 1.5f - Screen.width;
		this.startY = Screen.height * startY;
		this.scale = scale * 1.5f;
		Random rand = new Random();
		velocityX = 0.1f * (1.0f - 2 * rand.nextFloat());
		velocityY = 0.2f * (1.0f - 2 * rand.nextFloat());
		velocityZ = 0.002f * (1.0f - 2 * rand.nextFloat());
		// Small speeds are raised to a fixed positive minimum, so a draw of -0.005 becomes +0.01
		// and no rock stands still on x or y; z has no such floor.
		if (Math.abs(velocityX) < 0.01f) {
			velocityX = 0.01f;
		}
		if (Math.abs(velocityY) < 0.02f) {
			velocityY = 0.02f;
		}
		
		// The drift box is symmetric in x and y (minX -7 gives maxX 7), but z runs from somewhere
		// in -1..-2 up to somewhere in 0..0.2.
		minX = -5.0f - 5.0f * rand.nextFloat();
		minY = -10.0f - 10.0f * rand.nextFloat();
		minZ = -1.0f - rand.nextFloat();
		maxX = -minX;
		maxY = -minY;
		maxZ = 0.2f * rand.nextFloat();
		
		this.rotation = rotation;
	}
	
	@Override
	public void load() {
		final int index = this.index;
		// Every sprite gets the same texture; the uv rectangle below selects its region.
		loadTexture("aerolite.png", DrawableIds.aerolite);
		// On-screen size is the table size passed through Screen.scale and then multiplied by the
		// 1.5x constructor scale.
		float spriteWidth = Screen.scale(sizes[index - 1][0]) * scale;
    	float spriteHeight = Screen.scale(sizes[index - 1][1]) * scale;
    	// These feed ScrollableSprite.layout, which derives this layer's horizontal spacing and
    	// vertical scrollRange from them.
    	this.width = Screen.width * 2.5f;
		this.size = Screen.width * 4.0f;
		
    	canvas = new GLCanvas();
    	posX = startX;
    	posY = startY;
    	canvas.layout(posX, posY, spriteWidth, spriteHeight);
    	canvas.setCanRecycleBmp(true);
    	
    	texture.prepare();
    	canvas.setTexture(texture);
    	float[] uvRect = uvRects[index - 1];
    	// The corner order matches the other sprites' texture coordinates: u1 before u0 on each
    	// row, with the v0 row first.
    	float[] uvCoords = new float[]{
    		uvRect[2], uvRect[1],
    		uvRect[0], uvRect[1],
    		uvRect[2], uvRect[3],
    		uvRect[0], uvRect[3]
    	};
    	canvas.updateTextCoordBuffer(uvCoords);
    	canvas.setNeedUpdateCoordBufferVbo(true);
	}
	
	/**
	 * Animates depth from the first argument to the second over 1500 ms; each value is written to
	 * depth, and on end or cancel animator and hit are reset.
	 */
	public void launch(float endX, float endY) {
		animator = FloatAnimator.ofFloat(endX, endY);
		animator.setDuration(1500);
		animator.setRepeatCount(2);
		animator.setRepeatMode(2);
		animator.setInterpolator(new DecelerateInterpolator(1f));
		animator.addUpdateListener(new AeroliteZListener(this));
		animator.addListener(new AeroliteAnimListener(this));
		animator.start();
	}
	
	/**
	 * Returns false when the sprite is not loaded or is already hit; otherwise it tests the point
	 * against the canvas's current box.
	 */
	public boolean tryHit(float x, float y) {
		if (canvas == null || hit) {
			return false;
		}
		hit = HitTest.contains(x, y, canvas.getCurrBox());
		if (hit) {
			launch(0f, -18f);
			return true;
		}
		return hit;
	}
	
	@Override
	public void update(float scrollX, float scrollY, float originalScrollY, float scrollRange) {
		// Each axis moves by its velocity and bounces at its bounds: with maxX 10, offsetX 9.98
		// and velocityX 0.05 the step reaches 10.03, is clamped to 10, and velocityX becomes
		// -0.05.
		offsetX += velocityX;
		offsetY += velocityY;
		offsetZ += velocityZ;
		if (offsetX < minX) {
			offsetX = minX;
			velocityX = -velocityX;
		} else if (offsetX > maxX) {
			offsetX = maxX;
			velocityX = -velocityX;
		}
		if (offsetY < minY) {
			offsetY = minY;
			velocityY = -velocityY;
		} else if (offsetY > maxY) {
			offsetY = maxY;
			velocityY = -velocityY;
		}
		if (offsetZ < minZ) {
			offsetZ = minZ;
			velocityZ = -velocityZ;
		} else if (offsetZ > maxZ) {
			offsetZ = maxZ;
			velocityZ = -velocityZ;
		}
		// These locals shadow the fields: the drift offsets are subtracted from the layout
		// position together with the scroll terms.
		float offsetX = this.posX - this.offsetX - spacing * scrollX;
		float offsetY = this.posY - this.offsetY - this.scrollRange * scrollY;
		offsetX = Screen.adjustX(offsetX);
		offsetY = Screen.adjustY(offsetY);
		// y is passed relative to the canvas's current top, x as an absolute value, and z combines
		// the drift with the hit animation's depth.
		float deltaY = offsetY - canvas.getTop();
		canvas.translateCanvasTo(offsetX, deltaY, this.offsetZ + depth);
	}
	
	private float[] baseMatrix = null, tempMatrix = null;
	@Override
	public void draw() {
		if (canvas != null){
			if (animator != null) {
				// Advances the launch animation once per frame, before this frame is drawn.
				animator.update();
			}
			boolean hasTransCanvas = canvas.isHasTransCanvas();
			// The rotation about the canvas centre is built once from an identity matrix and
			// cached in baseMatrix, and the previous matrix is restored afterwards; tempMatrix
			// then serves as the scratch buffer for each frame's product.
			if (baseMatrix == null && rotation != 0) { //it will only executed on the first time
				tempMatrix = RenderContext.copyMatrix();
				RenderContext.resetMatrix();
				RenderContext.rotate(canvas.getCenterX(), canvas.getCenterY(), 0f, 0f, 0f, 1f, rotation);
				baseMatrix = RenderContext.copyMatrix();
				RenderContext.setMatrix(tempMatrix);
			}
			if (hasTransCanvas) {
				canvas.drawBegin();
			}
			if (rotation != 0) {
				if (!hasTransCanvas) {
					RenderContext.pushMatrix();
				}
				// Composes the current matrix with the cached rotation each frame; without a trans
				// canvas the matrix is pushed first and popped after drawSelf, so the previous
				// matrix is back in place for what draws next.
				Matrix.multiplyMM(tempMatrix, 0, RenderContext.getMatrix(), 0, baseMatrix, 0);
				RenderContext.setMatrix(tempMatrix);
				if (!hasTransCanvas) {
					GLState.applyMatrix();
				}
			}
			canvas.drawSelf();
			if (!hasTransCanvas && rotation != 0) {
				RenderContext.popMatrix();
				GLState.applyMatrix();
			}
			if (hasTransCanvas) {
				canvas.drawEnd();
			}
		}
	}
}
