/*
 * Wraps a shader program built from the outer-space vertex and fragment resources. It looks up its
 * uResolution and uOffset uniforms before the base lookups and uploads both as two-component
 * vectors.
 */
package com.norbelor.scene3d.sensor;

import android.opengl.GLES20;

import com.gl.engine.core.RenderContext;
import com.gl.engine.shader.ShaderLoader;
import com.gl.engine.shader.ShaderProgram;

public class OuterSpaceShaderHolder extends ShaderProgram {
    private int resolutionLocation;
	private int offsetLocation;
	
    @Override
    public int getShaderType(){
        return 0;
    }

    @Override
    public void loadSources() {
        vertexSource = ShaderLoader.loadRaw(ShaderIds.vert_outerspace, RenderContext.context.getResources());
        fragmentSource = ShaderLoader.loadRaw(ShaderIds.frag_outerspace,  RenderContext.context.getResources());
    }

    @Override
    public void initLocations() {
        int programId = getProgram();
        resolutionLocation = GLES20.glGetUniformLocation(programId, "uResolution");
        offsetLocation = GLES20.glGetUniformLocation(programId, "uOffset");
        super.initLocations();
    }

    @Override
    public void setUniforms(float... floats) {
    	// floats needs at least four values: indices 0-1 go to uResolution and 2-3 to uOffset.
    	GLES20.glUniform2fv(resolutionLocation, 1, floats, 0);
    	GLES20.glUniform2fv(offsetLocation, 1, floats, 2);
    }
}
