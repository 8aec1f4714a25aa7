// Stand-in for the OpenGL UI engine's render context under its other name: EngineContext's context.
package com.gl.engine.core;

public class RenderContext extends EngineContext {
}
