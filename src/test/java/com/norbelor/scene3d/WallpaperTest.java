/*
 * Checks how the wallpaper image view follows the launcher. The phone's wallpaper is loaded at
 * start and replaced on ACTION_WALLPAPER_CHANGED. The image is fitted to the screen, and it
 * scrolls only when the fitted picture is wider than the screen. Its horizontal translation tracks
 * the desktop's scroll, including mid-drag. The bundled wallpaper is used when none is set, and
 * destroying the launcher releases the scene and its view.
 */
package com.norbelor.scene3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gl.engine.scene.WallpaperScene;
import com.gl.engine.scene.WallpaperSceneCache;
import com.gl.engine.texture.Texture;
import com.gl.engine.view.image.TextureImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    static TextureImageView image() {
        return ReflectionHelpers.getField(WallpaperSceneCache.get(), "imageView");
    }

    static String size() {
        Texture texture = image().getTexture();
        return texture.getWidth() + "x" + texture.getHeight();
    }

    /** The phone's wallpaper (changed by its broadcast) after the launcher has started. */
    static String update(int width, int height) {
        LauncherHost.setWallpaper(width, height);
        LauncherHost.broadcast(Intent.ACTION_WALLPAPER_CHANGED);
        // Returns the texture size plus "scrolls" or "fixed", for example "1280x470 scrolls".
        return size() + (WallpaperSceneCache.get().isScrollable() ? " scrolls" : " fixed");
    }

    @Test
    public void thePhonesWallpaperFollowsTheDesktopAndIsSwappedWhenItChanges() {
        LauncherHost.installDefaultApps();
        // Set before start, so the launcher's first load already uses the phone's wallpaper.
        LauncherHost.setWallpaper(960, 470);
        Launcher launcher = LauncherHost.start();
        View root = LauncherHost.view(launcher);

        assertEquals("960x470", size());
        // 2 screens spread the 640 px the image is wider than the screen; its view's left is -4
        assertEquals(4, image().getTranslateCanvasX(), 0);
        // 160 px is half of the 320 px screen (960 - 640), so the image moves half of its 640 px
        // range: 4 - 320 = -316.
        LauncherHost.drag(root, 300, 140, 30);
        assertEquals("half a screen's swipe, half the range", -316, image().getTranslateCanvasX(), 0);
        LauncherHost.lift(root, 140, 30);
        assertEquals(1, launcher.getScene().getGrid().getCurrentScreen());
        // On the second screen the whole range is used: 4 - 640 = -636.
        assertEquals(-636, image().getTranslateCanvasX(), 0);
        assertEquals("1280x470 scrolls", update(1280, 470));
        // A 1280 px image leaves a 960 px range (1280 - 320), so screen 1 gives 4 - 960 = -956.
        assertEquals("placed for the second screen", -956, image().getTranslateCanvasX(), 0);

        assertEquals("100x147 fixed", update(100, 100));
        assertEquals(0, image().getTranslateCanvasX(), 0);
    }

    @Test
    public void withoutOneTheBundledWallpaperShowsEachPictureIsFittedToTheScreenAndTheSceneEndsWithTheLauncher() {
        // No wallpaper is set, so the bundled one loads; the controller is kept so the launcher
        // can be destroyed at the end.
        ActivityController<Launcher> launcher = LauncherHost.control();
        WallpaperScene scene = WallpaperSceneCache.get();
        assertEquals("640x470", size());
        assertTrue(scene.isScrollable());

        // narrower both ways: the width stays, the height takes the screen's aspect
        assertEquals("100x147 fixed", update(100, 100));
        // narrower and too tall: scaled to the screen's height
        assertEquals("80x470 fixed", update(160, 940));
        assertEquals("its view keeps the picture's aspect", 1881.4, image().getHeight(), 0.1);
        // wider and too tall: scaled to the screen's height, still wider
        assertEquals("640x470 scrolls", update(1280, 940));
        // wider but too tall: no wider than the screen once scaled
        assertEquals("320x470 fixed", update(640, 940));
        assertFalse(scene.isScrollable());

        // After destroy, the cache must be empty and the old scene must hold no imageView.
        launcher.destroy();
        assertNull(WallpaperSceneCache.get());
        assertNull("the scene let go of its view", ReflectionHelpers.getField(scene, "imageView"));
    }
}
