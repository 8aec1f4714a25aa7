/*
 * Draws a sprite with its own named shader and feeds that shader five float parameters. drawBegin
 * pushes the shader stack and switches to the sprite's shader, and drawEnd pops it, so the shader
 * applies only between the two. dispatchShaderParam sends amplitude, scale, height, a bottom
 * coordinate and an intensity derived from scale and height, and sends nothing when no shader name
 * is set.
 */
package com.norbelor.scene3d.shader;

import android.text.TextUtils;

import com.engine.gl.node.view.DrawNode;
import com.engine.gl.node.view.Sprite;
import com.engine.gl.shader.Shaders;

public class ShaderParamSprite extends Sprite {
	private float amplitude;
	private float scale = 1.f;
	private float intensity = 0.f;

	public ShaderParamSprite() {
		super(1, 1);
	}
	public ShaderParamSprite(int width, int height) {
		super(null, width, height);
	}
	
	@Override
	public void copy(DrawNode drawable) {
		super.copy(drawable);
		// Copies into the argument: a ShaderParamSprite target receives this sprite's amplitude,
		// scale and intensity, while other node types get only the base copy.
		if(drawable instanceof ShaderParamSprite) {
			ShaderParamSprite sprite = (ShaderParamSprite)drawable;
			sprite.amplitude = amplitude;
			sprite.scale = scale;
			sprite.intensity = intensity;
		}
	}
	
	@Override
	public void dispatchShaderParam() {
		super.dispatchShaderParam();
		if (!TextUtils.isEmpty(getShaderName())) {
			// Top 300 and height 100 give bottom 250; with scale 1, intensity is 1 * 100 * 100 =
			// 10000, recomputed on every dispatch.
			float bottom = getTop() - (getHeightUnit() / 2.f);
			intensity = scale * getHeightUnit() * getHeightUnit();
			Shaders.current().setParams(new float[] { amplitude, scale, getHeightUnit(), bottom, intensity });
		}
	}

	@Override
	public void drawBegin() {
		// Pushing before use lets drawEnd's pop restore whatever shader was active before this
		// sprite.
		Shaders.push();
		Shaders.use(getShaderName());
		super.drawBegin();
	}
	
	@Override
	public void drawEnd() {
		super.drawEnd();
		Shaders.pop();
	}
	
	public void setAmplitude(float amplitude) {
		this.amplitude = amplitude;
	}
	
	public void setScale(float scale) {
		this.scale = scale;
	}
	
}
