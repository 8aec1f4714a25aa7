package com.norbelor.scene3d;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;

import com.gl.engine.scene.WallpaperSceneCache;
import com.gl.engine.texture.Texture;
import com.gl.engine.texture.TextureCache;
import com.gl.engine.view.GLView;
import com.gl.engine.view.widget.GLViewGroup;
import com.gl.engine.view.widget.icon.FolderIconView;
import com.gl.engine.view.widget.icon.GLIconView;
import com.norbelor.scene3d.space.R;
import com.norbelor.scene3d.ui.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the launcher in Robolectric with the default layout's apps installed (not the camera
 * and the gallery) and prints the scene's views: icons with their titles per desktop screen.
 * Run it by name (README): -Dtap=folder taps the folder icon, -Dtap=X,Y the screen point X,Y,
 * several taps go one after another split by ';'; the scene is printed again after each tap,
 * with the intent a tap started.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    @Test
    public void start() {
        LauncherHost.installDefaultApps();
        Launcher launcher = LauncherHost.start();
        Workspace workspace = launcher.getScene().getGrid();
        System.out.println("screens: " + workspace.getScreens().size() + ", current " + workspace.getCurrentScreen());
        Texture wallpaper = TextureCache.find("StaticWallpaperView_resid:" + R.drawable.wallpaper, null, false);
        System.out.println("wallpaper: " + WallpaperSceneCache.get().getClass().getSimpleName() + " texture "
                + wallpaper.getWidth() + "x" + wallpaper.getHeight() + " loaded=" + wallpaper.isLoaded());
        print(launcher.getScene(), "");
        String taps = System.getProperty("tap");
        for (String tap : taps == null ? new String[0] : taps.split(";")) {
            float x;
            float y;
            if (tap.equals("folder")) {
                RectF icon = find(launcher.getScene()).getAABBPixRectF();
                x = icon.centerX();
                y = icon.centerY();
            } else {
                x = Float.parseFloat(tap.split(",")[0]);
                y = Float.parseFloat(tap.split(",")[1]);
            }
            LauncherHost.tap(LauncherHost.view(launcher), x, y);
            System.out.println("after a tap at " + x + "," + y + ":");
            print(launcher.getScene(), "");
            Intent started = shadowOf(launcher).getNextStartedActivity();
            if (started != null) {
                System.out.println("started: " + started);
            }
        }
    }

    static FolderIconView find(GLViewGroup group) {
        for (GLView child : group.getChildViews()) {
            FolderIconView found = child instanceof FolderIconView ? (FolderIconView) child
                    : child instanceof GLViewGroup ? find((GLViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void print(GLView v, String indent) {
        String what = v instanceof GLIconView ? " \"" + ((GLIconView) v).getLabel() + "\"" : "";
        RectF r = v.getAABBPixRectF();
        System.out.println(indent + v.getClass().getSimpleName() + " [" + r.left + "," + r.top + " "
                + r.width() + "x" + r.height() + "]" + what + (v.isVisible() ? "" : " hidden"));
        if (v instanceof GLViewGroup) {
            for (GLView child : ((GLViewGroup) v).getChildViews()) {
                print(child, indent + "  ");
            }
        }
    }
}
