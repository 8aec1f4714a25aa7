/*
 * Starts the launcher with the default layout's apps and checks the whole flow. It checks the
 * icons on both desktop screens, the fallback icon for a widget without a picture, and that the
 * wallpaper texture was loaded. It then swipes to the second screen and back. Finally it taps the
 * first icon, expecting its activity to start, and taps the folder icon, expecting an open folder
 * showing its apps.
 */
package com.norbelor.scene3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;

import com.gl.engine.texture.Texture;
import com.gl.engine.texture.TextureCache;
import com.gl.engine.view.GLView;
import com.gl.engine.view.widget.GLViewGroup;
import com.gl.engine.view.widget.icon.GLIconView;
import com.norbelor.scene3d.icon.IconCache;
import com.norbelor.scene3d.layout.ItemLayout;
import com.norbelor.scene3d.space.R;
import com.norbelor.scene3d.ui.FolderLayout;
import com.norbelor.scene3d.ui.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Collects the labels of direct GLIconView children in child order; other views are skipped
     * and nested groups are not searched.
     */
    static List<String> labels(GLViewGroup group) {
        ArrayList<String> labels = new ArrayList<>();
        for (GLView child : group.getChildViews()) {
            if (child instanceof GLIconView) {
                labels.add(((GLIconView) child).getLabel());
            }
        }
        return labels;
    }

    @Test
    public void startShowsTheDefaultLayoutOverTheWallpaperSwipesATapStartsAnAppOrOpensTheFolder() {
        LauncherHost.installDefaultApps();
        Launcher launcher = LauncherHost.start();

        Workspace workspace = launcher.getScene().getGrid();
        assertEquals(2, workspace.getScreens().size());
        GLViewGroup first = workspace.getScreens().get(0);
        assertEquals(Arrays.asList("Settings", "Contacts", "Folder"), labels(first));
        assertEquals(Arrays.asList("Browser", "All apps"), labels(workspace.getScreens().get(1)));
        // This WidgetInfo is built here, not read from the database. loadIcon must hand back the
        // very same bitmap object IconCache holds under 888888, which assertSame checks.
        WidgetInfo themes = new WidgetInfo();
        themes.widgetId = 3;
        assertSame("another icon widget without a picture gets the loading icon All apps has",
                IconCache.getBitmap(888888), IconCache.loadIcon(themes));
        for (GLView icon : first.getChildViews()) {
            assertTrue("the icons show the database's items", ((ItemLayout) icon.getTag()).getItemInfo().id > 0);
        }

        Texture wallpaper = TextureCache.find("StaticWallpaperView_resid:" + R.drawable.wallpaper, null, false);
        assertTrue("the wallpaper is drawn in the frames", wallpaper.isLoaded());

        // Taken before the swipe; once screen 1 is current, this first icon on it is expected at
        // left 0.
        GLView browser = workspace.getScreens().get(1).getChildViews().get(0);
        LauncherHost.swipe(LauncherHost.view(launcher), 300, 100, 30);
        assertEquals(1, workspace.getCurrentScreen());
        assertEquals(0, browser.getAABBPixRectF().left, 0);
        LauncherHost.swipe(LauncherHost.view(launcher), 100, 300, 30);
        assertEquals(0, workspace.getCurrentScreen());

        RectF settings = first.getChildViews().get(0).getAABBPixRectF();
        LauncherHost.tap(LauncherHost.view(launcher), settings.centerX(), settings.centerY());
        assertEquals("com.android.settings.Settings",
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        RectF folderIcon = first.getChildViews().get(2).getAABBPixRectF();
        LauncherHost.tap(LauncherHost.view(launcher), folderIcon.centerX(), folderIcon.centerY());
        FolderLayout folder = null;
        // Keeps the last FolderLayout among the scene's children; if none opened, folder stays
        // null and the assertion below throws.
        for (GLView view : launcher.getScene().getChildViews()) {
            if (view instanceof FolderLayout) {
                folder = (FolderLayout) view;
            }
        }
        assertEquals(Arrays.asList("Calculator", "Calendar", "Clock", "Add apps"), labels(folder));
    }
}
