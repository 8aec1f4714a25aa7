/*
 * Prints rather than asserts. It starts the launcher, prints the scene tree, and for each
 * requested tap dispatches it, reprints the tree and prints any started intent.
 * printWallpaperAndWidgets then snaps through the screens to show the wallpaper's translation,
 * prints the widget layers, sends SCREEN_OFF and prints them again. Finally it applies window
 * insets and prints the workspace and layers once more. The test only fails by throwing, for
 * example on a malformed tap, a missing folder icon, or a layer child that is not a plugin widget.
 */
package com.norbelor.scene3d;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.view.View;

import com.gl.engine.core.ScreenMetrics;
import com.gl.engine.scene.WallpaperSceneCache;
import com.gl.engine.texture.Texture;
import com.gl.engine.texture.TextureCache;
import com.gl.engine.view.GLView;
import com.gl.engine.view.image.TextureImageView;
import com.gl.engine.view.widget.PluginWidgetView;
import com.gl.engine.view.widget.GLViewGroup;
import com.gl.engine.view.widget.icon.FolderIconView;
import com.gl.engine.view.widget.icon.GLIconView;
import com.norbelor.scene3d.space.R;
import com.norbelor.launcher.themes.plugin.TransferWidget;
import com.norbelor.scene3d.ui.Workspace;
import com.norbelor.scene3d.window.ScreenLayer;
import com.norbelor.scene3d.window.ScreenLayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the launcher in Robolectric with the default layout's apps installed (not the camera
 * and the gallery) and prints the scene's views: icons with their titles per desktop screen.
 * Run it by name (README): -Dtap=folder taps the folder icon, -Dtap=X,Y the screen point X,Y;
 * the scene is printed again after the tap. Then the wallpaper, the widget layers and the
 * desktop after system window insets (-Dinsets=L,T,R,B, default 0,24,0,48);
 * several taps go one after another split by ';', with the intent a tap started.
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
        // With no tap property the loop gets an empty array and runs zero times; "folder;120,300"
        // runs two taps in that order.
        for (String tap : taps == null ? new String[0] : taps.split(";")) {
            float x;
            float y;
            if (tap.equals("folder")) {
                // Uses the first folder icon found depth-first; if the scene has none, find
                // returns null and this line throws.
                RectF icon = find(launcher.getScene()).getAABBPixRectF();
                x = icon.centerX();
                y = icon.centerY();
            } else {
                // "120,300" gives x 120 and y 300; any extra fields are ignored, and a missing Y
                // throws.
                x = Float.parseFloat(tap.split(",")[0]);
                y = Float.parseFloat(tap.split(",")[1]);
            }
            LauncherHost.tap(LauncherHost.view(launcher), x, y);
            System.out.println("after a tap at " + x + "," + y + ":");
            print(launcher.getScene(), "");
            // getNextStartedActivity removes the intent it returns, so each tap prints only what
            // that tap started, and null means nothing was started.
            Intent started = shadowOf(launcher).getNextStartedActivity();
            if (started != null) {
                System.out.println("started: " + started);
            }
        }
        printWallpaperAndWidgets(launcher);
    }

    static void printWallpaperAndWidgets(Launcher launcher) {
        Workspace workspace = launcher.getScene().getGrid();
        // imageView is a private field read by reflection; the same view is read after every snap
        // below.
        TextureImageView image = ReflectionHelpers.getField(WallpaperSceneCache.get(), "imageView");
        System.out.println("wallpaper image: texture " + image.getTexture().getWidth() + "x"
                + image.getTexture().getHeight() + ", scrolls=" + WallpaperSceneCache.get().isScrollable());
        for (int i = 0; i < workspace.getScreens().size(); i++) {
            // Each snap moves the desktop to screen i, so the printed translation shows how far
            // the wallpaper moves per screen.
            workspace.snapToScreen(i);
            System.out.println("  on screen " + i + ": translation " + image.getTranslateCanvasX());
        }
        // Returning to screen 0 makes the layer and inset output below refer to the first screen.
        workspace.snapToScreen(0);
        ScreenLayerManager layers = ReflectionHelpers.getField(launcher, "screenLayers");
        printLayers(layers, workspace.getScreens().size());
        // The broadcast is delivered before the layers are printed again, so the widgets' screenOn
        // values show its effect.
        LauncherHost.broadcast(Intent.ACTION_SCREEN_OFF);
        System.out.println("after the screen went off:");
        printLayers(layers, workspace.getScreens().size());
        // Needs four comma-separated integers; fewer throw ArrayIndexOutOfBoundsException, and
        // non-numbers throw NumberFormatException.
        String[] insets = System.getProperty("insets", "0,24,0,48").split(",");
        LauncherHost.insets(launcher, Integer.parseInt(insets[0]), Integer.parseInt(insets[1]),
                Integer.parseInt(insets[2]), Integer.parseInt(insets[3]));
        System.out.println("after insets " + String.join(",", insets) + ": ScreenMetrics topInset "
                + ScreenMetrics.topInset + " bottomInset " + ScreenMetrics.bottomInset);
        print(workspace, "");
        printLayers(layers, workspace.getScreens().size());
    }

    static void printLayers(ScreenLayerManager layers, int screens) {
        for (int i = 0; i < screens; i++) {
            ScreenLayer layer = layers.getLayer(i);
            System.out.println("widget layer " + i + (layer.getVisibility() == View.VISIBLE ? "" : " hidden"));
            for (int j = 0; j < layer.getChildCount(); j++) {
                View v = layer.getChildAt(j);
                // Assumes every child of a layer is a PluginWidgetView holding a TransferWidget;
                // any other child throws ClassCastException here.
                TransferWidget widget = (TransferWidget) ((PluginWidgetView) v).getWidget();
                // getTop is relative to the layer, so the layer's vertical translation is added,
                // truncated to int, to print where the widget actually sits.
                System.out.println("  PluginWidgetView [" + v.getLeft() + "," + (v.getTop() + (int) layer.getTranslationY()) + " " + v.getWidth() + "x"
                        + v.getHeight() + "] widget " + widget.widgetId + " resumed=" + widget.resumed
                        + " screenOn=" + widget.screenOn);
            }
        }
    }

    /**
     * Depth-first search that returns the first FolderIconView. Nested groups are searched
     * recursively, other views count as no match, and the result is null when nothing matches.
     */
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

    /**
     * Prints the tree depth-first, indented two spaces per level, with each view's pixel bounds,
     * an icon's label in quotes, and "hidden" for views that are not visible.
     */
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
