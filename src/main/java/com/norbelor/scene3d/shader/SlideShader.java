/*
 * Shader program loaded from two asset files that adds a uC uniform on top of the base uniforms.
 */
package com.norbelor.scene3d.shader;

import android.opengl.GLES20;

import com.gl.engine.core.RenderContext;
import com.gl.engine.shader.ShaderLoader;
import com.gl.engine.shader.ShaderProgram;

public class SlideShader extends ShaderProgram {

	private int uCLocation;
	
	@Override
    public int getShaderType(){
        return 0;
    }

    @Override
    public void loadSources() {
        vertexSource = ShaderLoader.loadAsset("shader/vert_tanxing_dianjiniuqu.sh", RenderContext.context.getResources());
        fragmentSource = ShaderLoader.loadAsset("shader/frag_tanxing_slide.sh",  RenderContext.context.getResources());
    }

    @Override
    public void initLocations() {
    	uCLocation = GLES20.glGetUniformLocation(getProgram(), "uC");
		super.initLocations();
    }

    @Override
    public void setUniforms(float... floats) {
		super.setUniforms(floats);
		// The array always goes through the base setUniforms first; only a call with exactly seven
		// floats also uploads them as seven uC values, and any other length leaves uC untouched.
		if (floats.length == 7) {
			GLES20.glUniform1fv(uCLocation, 7, floats, 0);
		}
	}
}
