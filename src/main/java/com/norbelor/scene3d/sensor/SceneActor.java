/*
 * Base for every scene layer: it holds the canvas, texture and layout values, draws the canvas
 * between drawBegin and drawEnd, and frees both resources. Subclasses fill canvas, texture, width
 * and size in load; layout, scroll and the per-frame update then position the layer.
 */
package com.norbelor.scene3d.sensor;

import com.gl.engine.res.TextureFactory;
import com.gl.engine.texture.Texture;
import com.gl.engine.view.canvas.GLCanvas;

public abstract class SceneActor {
	protected GLCanvas canvas;
	protected float width;
	protected float size;
	protected Texture texture;
	protected float posX, posY;
	protected float spacing;
	protected float scrollRange;
	
	protected void loadTexture(String filename, int resId) {
		texture = TextureFactory.load(filename, resId);
		texture.setCacheable(false);
	}
	
	public void draw() {
		if (canvas != null){
			canvas.drawBegin();
			canvas.drawSelf();
			canvas.drawEnd();
		}
	}
	
	/**
	 * Each field is nulled after freeing, so a second release does nothing and draw skips the
	 * actor.
	 */
	public void release() {
		if (texture != null) {
			texture.recycle();
			texture = null;
		}
		if (canvas != null) {
			canvas.onDestroy();
			canvas = null;
		}
	}
	
	public abstract void load();
	public abstract void layout(int currPage, int pageCount, float maxClipH);
	public abstract void update(float scrollXPerc, float scrollYPerc, float orignScrollY, float clipScrollRange);
	public abstract void scroll(float offsetX, int index, int count, float scrollY, float range);
}
