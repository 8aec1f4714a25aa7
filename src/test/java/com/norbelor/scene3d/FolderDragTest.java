/*
 * The helpers find the folder, its items and the desktop icons in the scene and read the model and
 * the database back. press and send replay touches with looper time in between, so long presses,
 * animations and saves finish. Each test installs the apps it needs, then starts the launcher and
 * opens the desktop "Folder" icon. It then checks the views, the FolderInfo contents and the
 * favorites rows after a drag.
 */
package com.norbelor.scene3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.engine.gl.node.view.Label;
import com.gl.engine.core.Screen;
import com.gl.engine.view.GLView;
import com.gl.engine.view.widget.icon.GLIconView;
import com.norbelor.scene3d.deletezone.DeleteZone;
import com.norbelor.scene3d.layout.ItemLayout;
import com.norbelor.scene3d.space.R;
import com.norbelor.scene3d.ui.FolderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drags in and out of an open folder, driven by touch events on the launcher's view.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderDragTest {
    /**
     * The colour a delete-zone label takes while the drag is over it; the other label stays white.
     */
    private static final int RED = 0xFFBB6160;

    private Launcher launcher;
    private View view;

    private FolderLayout openFolder() {
        GLView icon = desktopIcon("Folder");
        LauncherHost.tap(view, icon.getAABBPixRectF().centerX(), icon.getAABBPixRectF().centerY());
        // Returns null once the folder has closed, which the tests use to see that a drag left it.
        return folder();
    }

    private FolderLayout folder() {
        for (GLView child : launcher.getScene().getChildViews()) {
            if (child instanceof FolderLayout) {
                return (FolderLayout) child;
            }
        }
        return null;
    }

    private GLView desktopIcon(String label) {
        for (GLView icon : launcher.getScene().getGrid().getScreens().get(0).getChildViews()) {
            // Every child of the first screen is cast to GLIconView, so a view of another type
            // there would throw.
            if (label.equals(((GLIconView) icon).getLabel())) {
                return icon;
            }
        }
        return null;
    }

    private FolderInfo folderInfo() {
        // Read again on each call, so it reflects the model after the latest change.
        return (FolderInfo) ((ItemLayout) desktopIcon("Folder").getTag()).getItemInfo();
    }

    private static List<String> titles(FolderInfo folder) {
        ArrayList<String> titles = new ArrayList<>();
        for (Object info : folder.getContents()) {
            titles.add(((AppsInfo) info).title);
        }
        return titles;
    }

    /** The rows "title container cellX,cellY" of the database's apps, in rank order. */
    private static List<String> rows() {
        ArrayList<String> rows = new ArrayList<>();
        Cursor c = LauncherModel.getDatabase().rawQuery(
                "SELECT title, container, cellX, cellY FROM favorites WHERE itemType = 0 ORDER BY container, rank, _id", null);
        while (c.moveToNext()) {
            // Only -100 is printed as desktop; any other container is shown as folder.
            rows.add(c.getString(0) + " " + (c.getLong(1) == -100 ? "desktop" : "folder") + " " + c.getInt(2)
                    + "," + c.getInt(3));
        }
        c.close();
        return rows;
    }

    private static GLView item(FolderLayout folder, String label) {
        for (GLView child : folder.getChildViews()) {
            if (label.equals(((GLIconView) child).getLabel())) {
                return child;
            }
        }
        return null;
    }

    private static RectF rect(FolderLayout folder, String label) {
        return item(folder, label).getAABBPixRectF();
    }

    /** Presses on the folder item until the long press starts its drag. */
    private void press(FolderLayout folder, String label) {
        RectF item = rect(folder, label);
        send(MotionEvent.ACTION_DOWN, item.centerX(), item.centerY());
        // The DOWN already got 500 ms in send, and 600 more let the long press begin the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private void send(int action, float x, float y) {
        LauncherHost.touch(view, action, x, y);
        // Each event gets half a second of looper time, so the moves, animations and writes it
        // starts are done before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void start() {
        launcher = LauncherHost.start();
        view = LauncherHost.view(launcher);
    }

    @Test
    public void reorderMovesTheAppsAsideAndSavesTheNewOrder() {
        LauncherHost.installDefaultApps();
        start();
        FolderLayout folder = openFolder();
        RectF calculator = rect(folder, "Calculator");
        RectF clock = rect(folder, "Clock");

        press(folder, "Calculator");
        // The first move goes over Clock's centre and the second to just inside its left edge,
        // both 10 px below centre.
        send(MotionEvent.ACTION_MOVE, clock.centerX(), clock.centerY() + 10);
        send(MotionEvent.ACTION_MOVE, clock.left + 2, clock.centerY() + 10);
        // Calendar now starts where Calculator did and Clock where Calculator ended, each one
        // place left, within 1 px.
        assertEquals("the others moved aside", calculator.left, rect(folder, "Calendar").left, 1);
        assertEquals(calculator.right, rect(folder, "Clock").left, 1);
        send(MotionEvent.ACTION_UP, clock.left + 2, clock.centerY() + 10);

        assertEquals(clock.left, rect(folder, "Calculator").left, 1);
        // The drop puts Calculator in Clock's old place. The folder's rows carry the new order in
        // rank, while their cells stay 0,0.
        assertEquals(Arrays.asList("Calendar", "Clock", "Calculator"), titles(folderInfo()));
        assertEquals(Arrays.asList("Settings desktop 0,0", "Contacts desktop 1,0", "Browser desktop 0,0",
                "Calendar folder 0,0", "Clock folder 0,0", "Calculator folder 0,0"), rows());
    }

    @Test
    @Config(qualifiers = "w320dp-h250dp")
    public void aDragNearTheBottomEdgeScrollsTheFolder() {
        Screen.fullHeight = 0; // kept from the taller screens of other tests
        LauncherHost.installDefaultApps();
        start();
        FolderLayout folder = openFolder();

        press(folder, "Calculator");
        // Holding 20 px below the content bottom scrolls the folder, so its canvas offset grows.
        send(MotionEvent.ACTION_MOVE, 50, folder.getContentBottom() + 20);
        assertTrue(folder.getTranslateCanvasY() > 0);
        send(MotionEvent.ACTION_UP, 50, folder.getContentBottom() + 20);
        float scrolled = folder.getTranslateCanvasY();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three more seconds leave the offset unchanged, so the scrolling stopped at the drop.
        assertEquals("the scroll ends with the drop", scrolled, folder.getTranslateCanvasY(), 0);

        press(folder, "Calculator");
        // Near the left edge the drag leaves the folder, which closes.
        send(MotionEvent.ACTION_MOVE, 2, 150);
        assertNull("left sideways", folder());
        send(MotionEvent.ACTION_UP, 2, 150);
    }

    /** Drags the folder app down out of the open folder, then to the point, and drops it. */
    private void dragOut(String label, float x, float y) {
        press(openFolder(), label);
        // Moving to (50, 300), below the items, closes the folder before the drag goes on to the
        // desktop.
        send(MotionEvent.ACTION_MOVE, 50, 300);
        assertNull("the folder closed", folder());
        send(MotionEvent.ACTION_MOVE, x, y);
        send(MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void dragOutDropsOnAFreeDesktopCellOnlyAndDeletesTheEmptiedFolder() {
        LauncherHost.installApp("com.android.settings", "com.android.settings.Settings", "Settings");
        LauncherHost.installApp("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        LauncherHost.installApp("com.android.calendar", "com.android.calendar.AllInOneActivity", "Calendar");
        start();

        // At (200, 120) the app lands in a free cell, saved as 2,1, with no toast.
        dragOut("Calculator", 200, 120);
        assertEquals(Arrays.asList("Settings", "Folder", "Calculator"), LauncherTest.labels(
                launcher.getScene().getGrid().getScreens().get(0)));
        assertEquals(Arrays.asList("Calendar"), titles(folderInfo()));
        assertNull(ShadowToast.getLatestToast());

        // That point is now Calculator's, so the drop is refused with a toast and Calendar stays
        // as the folder's only app.
        dragOut("Calendar", 200, 120);
        assertEquals(launcher.getString(R.string.homescreen_available_for_app_alert),
                ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Calendar"), titles(folderInfo()));
        assertEquals(Arrays.asList("Settings desktop 0,0", "Calculator desktop 2,1", "Calendar folder 0,0"), rows());

        // Point (40, 120) is taken as well, giving a second toast and no change in the rows.
        dragOut("Calendar", 40, 120);
        assertEquals("the wallpaper switcher's cell is taken too", 2, ShadowToast.shownToastCount());
        assertEquals(Arrays.asList("Settings desktop 0,0", "Calculator desktop 2,1", "Calendar folder 0,0"), rows());

        // At (280, 120), cell 3,1, the last app leaves. The folder icon goes from the screen and
        // its row from the database.
        dragOut("Calendar", 280, 120);
        assertEquals(Arrays.asList("Settings", "Calculator", "Calendar"), LauncherTest.labels(
                launcher.getScene().getGrid().getScreens().get(0)));
        assertEquals(Arrays.asList("Settings desktop 0,0", "Calculator desktop 2,1", "Calendar desktop 3,1"), rows());
        Cursor c = LauncherModel.getDatabase().rawQuery("SELECT _id FROM favorites WHERE itemType = 2", null);
        assertEquals("the emptied folder is deleted", 0, c.getCount());
        c.close();
    }

    @Test
    public void theDeleteZoneUninstallsOrHidesAFolderAppAndOnlyHidesASystemApp() {
        LauncherHost.installDefaultApps();
        start();
        DeleteZone zone = launcher.getScene().getDeleteZone();
        // Children 0 and 1 of the zone are the two labels whose texts and colours are checked.
        Label hide = (Label) zone.getChildViews().get(0);
        Label uninstall = (Label) zone.getChildViews().get(1);
        FolderLayout folder = openFolder();

        press(folder, "Calendar");
        // A long press on a folder app slides the strip in from above. As a later assertion shows,
        // it also hides the folder's Add apps item until the drop.
        assertTrue("the strip slid in", zone.isVisible() && zone.getTranslateCanvasY() < 0);
        assertEquals(Arrays.asList("Hide", "Uninstall"), Arrays.asList(hide.getText(), uninstall.getText()));
        // Over (80, 30) the first label, Hide, takes RED; over (240, 30) the second, Uninstall,
        // does.
        send(MotionEvent.ACTION_MOVE, 80, 30);
        assertEquals(Arrays.asList(RED, 0xFFFFFFFF), Arrays.asList(hide.getColorARGB(), uninstall.getColorARGB()));
        send(MotionEvent.ACTION_MOVE, 240, 30);
        assertEquals(Arrays.asList(0xFFFFFFFF, RED), Arrays.asList(hide.getColorARGB(), uninstall.getColorARGB()));
        send(MotionEvent.ACTION_UP, 240, 30);
        // A drop on Uninstall starts the system delete screen for the app's package URI.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.android.calendar", intent.getDataString());
        assertFalse("the strip slid out", zone.isVisible());
        assertTrue("Add apps shows again", item(folder, "Add apps").isVisible());

        // Marks only Clock as a system app, so the same drop on Uninstall can only hide it.
        for (Object info : folderInfo().getContents()) {
            ((AppInfo) info).systemApp = "Clock".equals(((AppInfo) info).title);
        }
        press(folder, "Clock");
        send(MotionEvent.ACTION_MOVE, 240, 30);
        send(MotionEvent.ACTION_UP, 240, 30);
        assertNull("a system app is only hidden", shadowOf(launcher).getNextStartedActivity());
        assertEquals(Arrays.asList("Calculator", "Calendar"), titles(folderInfo()));
        assertEquals(Arrays.asList("Calculator", "Calendar", "Add apps"), LauncherTest.labels(folder));
        // Hiding removes Clock from the folder's contents, from its views and from the database.
        assertFalse(rows().toString().contains("Clock"));
    }

    @Test
    public void theDeleteZoneLabelsFollowTheDraggedItemsType() {
        start();
        DeleteZone zone = launcher.getScene().getDeleteZone();
        Label primary = (Label) zone.getChildViews().get(0);
        Label secondary = (Label) zone.getChildViews().get(1);
        AppInfo systemApp = new AppInfo();
        systemApp.systemApp = true;
        FolderInfo folder = new FolderInfo();
        folder.add(new AppInfo());
        ArrayList<String> shown = new ArrayList<>();
        // Each item starts a drag in turn: a system app, a plain app, an empty folder, a folder
        // with one app, a widget and null. The secondary label is counted only while it is
        // visible.
        for (Object item : new Object[] { systemApp, new AppInfo(), new FolderInfo(), folder, new WidgetInfo(), null }) {
            zone.onDragStart(null, item, 0);
            shown.add(primary.getText() + (secondary.isVisible() ? " | " + secondary.getText() : ""));
        }
        assertEquals(Arrays.asList("Hide", "Hide | Uninstall", "Delete", "Release folder", "Delete", "Delete"), shown);
        assertFalse("a zone made without a panel starts hidden", new DeleteZone().isVisible());
    }
}
