// Stand-in for the GL engine's wallpaper scene: the lifecycle and scroll calls a wallpaper gets from the launcher; subclasses draw.
package com.gl.engine.scene;

public abstract class WallpaperScene {
    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** Subclasses load their wallpaper here; the base has nothing to load. */
    public void onLoad() {
    }

    /** Called when the wallpaper source changed after the scene was loaded. */
    public void onUpdate() {
    }

    public boolean isScrollable() {
        return false;
    }

    public abstract void onScroll(float scroll, int x, int screenSize);

    public abstract void onOffsetChanged(float xOffset, float yOffset);

    public abstract void scrollToScreen(int currentScreen, int screenSize);

    public abstract void onDrawFrame();

    public abstract void onTouch(float x, float y);

    public abstract void drawPreview(int currentScreen, int screenSize, float scale, float alpha);

    public abstract void onPause();

    public abstract void onResume();

    /** Frees the scene's views and textures. */
    public abstract void onDestroy();
}
