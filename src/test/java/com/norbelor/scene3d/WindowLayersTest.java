/*
 * Robolectric tests that start the launcher through LauncherHost and check two paths. The first
 * sends system window insets and follows them into ScreenInsets, ScreenMetrics, the plugin bottom
 * padding, the registered listeners, the desktop layout and the widget layers. The second checks
 * plugin widgets hosted in per-screen layers: where they sit, which layer is visible after a
 * swipe, the pause, resume and screen on/off calls they get, and their deferred removal. Each test
 * installs the default apps before starting the launcher, so the first screen holds the settings
 * icon and the widget.
 */
package com.norbelor.scene3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.gl.engine.core.ScreenMetrics;
import com.gl.engine.view.GLView;
import com.gl.engine.view.widget.PluginWidgetView;
import com.norbelor.launcher.themes.plugin.PluginTransfer;
import com.norbelor.scene3d.drag.DragObject;
import com.norbelor.launcher.themes.plugin.TransferWidget;
import com.norbelor.scene3d.ui.Workspace;
import com.norbelor.scene3d.ui.insets.ScreenInsets;
import com.norbelor.scene3d.window.ScreenLayer;
import com.norbelor.scene3d.window.ScreenLayerManager;
import com.norbelor.scene3d.window.WindowInsetsLayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WindowLayersTest {

    @Test
    public void systemWindowInsetsReachTheMetricsAndTheDesktopRelayoutsOnlyOnChanges() {
        LauncherHost.installDefaultApps();
        Launcher launcher = LauncherHost.start();
        Workspace workspace = launcher.getScene().getGrid();
        GLView settings = workspace.getScreens().get(0).getChildViews().get(0);
        // A one-slot array lets the lambda count calls, since a captured local must be effectively
        // final.
        int[] heard = { 0 };
        ((WindowInsetsLayer) LauncherHost.view(launcher)).registerSystemWindowChangeListener(r -> heard[0]++);

        // Arguments run left, top, right, bottom, as the Rect check below shows.
        LauncherHost.insets(launcher, 0, 24, 0, 48);
        assertEquals(new Rect(0, 24, 0, 48), ScreenInsets.instance.getInsets());
        assertEquals(24, ScreenMetrics.topInset);
        assertEquals(48, ScreenMetrics.bottomInset);
        assertEquals(48, PluginTransfer.getGlobalBottomPadding());
        assertEquals(1, heard[0]);
        assertEquals(24, settings.getAABBPixRectF().top, 0);
        // The workspace loses both insets, 24 + 48 = 72 px, from the 470 px height this setup
        // gives.
        assertEquals(470 - 72, workspace.getPixelHeight(), 0);
        // screenLayers is private, so it is read by reflection; layer 0 is expected to shift down
        // by the top inset.
        assertEquals("the widget layers follow", 24, ReflectionHelpers.<ScreenLayerManager>getField(launcher,
                "screenLayers").getLayer(0).getTranslationY(), 0);
        // Dropping the settings icon's own tag at (200, 90) should place it in the top row, whose
        // top is now 24 px rather than 0.
        DragObject drop = new DragObject();
        drop.x = 200;
        drop.y = 90;
        drop.dragInfo = settings.getTag();
        workspace.onDrop(drop);
        List<GLView> icons = workspace.getScreens().get(0).getChildViews();
        assertEquals("in the cell under the finger, below the bar", 24, icons.get(icons.size() - 1).getPixelTop(), 0);

        // Unchanged insets must not notify the listener, so the count stays at 1.
        LauncherHost.insets(launcher, 0, 24, 0, 48);
        assertEquals("the same insets again", 1, heard[0]);
        // Removing only the top inset is a change, so the listener runs again and the icon moves
        // back to y = 0.
        LauncherHost.insets(launcher, 0, 0, 0, 48);
        assertEquals(2, heard[0]);
        assertEquals(0, settings.getAABBPixRectF().top, 0);
    }

    @Test
    public void pluginWidgetsLiveInTheirScreensLayerShownOnItsScreenAndHearTheLifecycle() {
        LauncherHost.installDefaultApps();
        // The controller is kept so the test can drive pause and resume.
        ActivityController<Launcher> controller = LauncherHost.control();
        Launcher launcher = controller.get();
        ScreenLayerManager layers = ReflectionHelpers.getField(launcher, "screenLayers");
        ScreenLayer first = layers.getLayer(0);
        ScreenLayer second = layers.getLayer(1);

        assertEquals(1, first.getChildCount());
        assertEquals(0, second.getChildCount());
        PluginWidgetView host = (PluginWidgetView) first.getChildAt(0);
        TransferWidget widget = (TransferWidget) host.getWidget();
        assertEquals(11, widget.widgetId);
        // The widget is expected at left 0, top 80, right 120, bottom 140, a 120 x 60 px box.
        assertEquals("at its cell, at its preview's size", new Rect(0, 80, 120, 140),
                new Rect(host.getLeft(), host.getTop(), host.getRight(), host.getBottom()));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, second.getVisibility());
        // After the swipe the second screen is current, so only its layer stays visible.
        LauncherHost.swipe(LauncherHost.view(launcher), 300, 100, 300);
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, host.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());

        assertTrue(widget.resumed);
        controller.pause();
        assertFalse(widget.resumed);
        controller.resume();
        assertTrue(widget.resumed);
        LauncherHost.broadcast(Intent.ACTION_SCREEN_OFF);
        assertFalse(widget.screenOn);
        LauncherHost.broadcast(Intent.ACTION_SCREEN_ON);
        assertTrue(widget.screenOn);

        // Looks up the database id of the widget with widgetId 11; id stays -1 if no item matches.
        long id = -1;
        for (ItemInfo item : LauncherModel.loadItems()) {
            id = item instanceof WidgetInfo && ((WidgetInfo) item).widgetId == 11 ? item.id : id;
        }
        layers.removeItems((int) id);
        // removeItems posts its work, so the child is still present until the main looper runs.
        assertEquals("removed on a later pass", 1, first.getChildCount());
        // Idling the main looper runs the posted removal.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, first.getChildCount());
        assertNull("its id is forgotten", first.getChild(id));
    }
}
