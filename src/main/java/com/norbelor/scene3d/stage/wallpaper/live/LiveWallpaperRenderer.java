/*
 * A renderer is given the desktop offset and touch points, draws a texture id within a frame, and
 * frees its resources on release.
 */
package com.norbelor.scene3d.stage.wallpaper.live;

/**
 * Draws a theme's own wallpaper texture in place of the still image, following the desktop's
 * offset and touches.
 */
public interface LiveWallpaperRenderer {
    void setOffset(float x, float y);

    void beginFrame();

    void drawTexture(int textureId);

    void onTouch(float x, float y);

    void release();
}
