// Stand-in for the GL engine's shader program: loads the sources and builds the program through GLES20, which draws nothing here.
package com.gl.engine.shader;

import android.opengl.GLES20;

public abstract class ShaderProgram {
    protected String vertexSource;
    protected String fragmentSource;
    private int program;

    public abstract int getShaderType();

    public abstract void loadSources();

    /** Loads the sources, links them into a program and looks up the uniform locations. */
    public void load() {
        loadSources();
        program = GLES20.glCreateProgram();
        attach(GLES20.GL_VERTEX_SHADER, vertexSource);
        attach(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        GLES20.glLinkProgram(program);
        initLocations();
    }

    private void attach(int type, String source) {
        if (source == null) {
            return;
        }
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glAttachShader(program, shader);
    }

    public int getProgram() {
        return program;
    }

    /** The base program has no uniforms of its own; subclasses look theirs up. */
    public void initLocations() {
    }

    public void setUniforms(float... floats) {
    }
}
