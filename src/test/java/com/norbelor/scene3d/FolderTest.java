/*
 * Opens the desktop folder by tapping its icon and checks its layout, taps, scrolling with the
 * fold effect, hit testing and the add-apps picker. Before each test the default apps are
 * installed and the launcher is started. folderIcon is the third view on the first screen and
 * folderInfo is its model, which tests change and read back. LauncherHost turns coordinates into
 * touch events on view, and looper time is advanced where animations run.
 */
package com.norbelor.scene3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.gl.engine.view.GLView;
import com.gl.engine.view.widget.GLViewGroup;
import com.gl.engine.view.widget.icon.GLIconView;
import com.norbelor.scene3d.anim.scroll.FoldAnimation;
import com.norbelor.scene3d.layout.ItemLayout;
import com.norbelor.scene3d.notify.badge.BadgeManager;
import com.norbelor.scene3d.ui.AppPickerPanel;
import com.norbelor.scene3d.ui.FolderLayout;
import com.norbelor.scene3d.ui.Workspace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    private Launcher launcher;
    private View view;
    private GLView folderIcon;
    private FolderInfo folderInfo;

    @Before
    public void startLauncher() {
        LauncherHost.installDefaultApps();
        launcher = LauncherHost.start();
        view = LauncherHost.view(launcher);
        // Index 2 on screen 0 is where the default apps leave the folder icon.
        folderIcon = launcher.getScene().getGrid().getScreens().get(0).getChildViews().get(2);
        folderInfo = (FolderInfo) ((ItemLayout) folderIcon.getTag()).getItemInfo();
    }

    private <T> T find(Class<T> type) {
        for (GLView child : launcher.getScene().getChildViews()) {
            // Invisible views are skipped, so a closed folder or a hidden picker counts as absent.
            if (type.isInstance(child) && child.isVisible()) {
                return type.cast(child);
            }
        }
        return null;
    }

    private FolderLayout open() {
        RectF icon = folderIcon.getAABBPixRectF();
        LauncherHost.tap(view, icon.centerX(), icon.centerY());
        return find(FolderLayout.class);
    }

    private void tap(GLView target) {
        RectF rect = target.getAABBPixRectF();
        LauncherHost.tap(view, rect.centerX(), rect.centerY());
    }

    private static GLView labelled(GLViewGroup group, String label) {
        for (GLView child : group.getChildViews()) {
            if (child instanceof GLIconView && label.equals(((GLIconView) child).getLabel())) {
                return child;
            }
        }
        return null;
    }

    /** A folder of 11 apps (and the add-more button): 4 rows of 162 px, 2.2 of which fit. */
    private FolderLayout openBigFolder() {
        // The eight apps are installed and added straight to folderInfo. That gives 11 apps plus
        // Add apps: 12 items, or 4 rows of 3.
        for (int i = 0; i < 8; i++) {
            LauncherHost.installApp("com.example.app" + i, "com.example.app" + i + ".Main", "App " + i);
            folderInfo.add(LauncherModel.loadApp(launcher.getPackageManager(),
                    new ComponentName("com.example.app" + i, "com.example.app" + i + ".Main")));
        }
        return open();
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void openShowsTheAppsOnAThreeColumnGridThenAddMoreWithAnimationsAndBadges() {
        AppsInfo calendar = (AppsInfo) folderInfo.getContents().get(1);
        BadgeManager.getInstance().setNotification(calendar, "2");
        FolderLayout folder = open();

        assertEquals(Arrays.asList("Calculator", "Calendar", "Clock", "Add apps"), LauncherTest.labels(folder));
        // A row is one cell plus the icon height below it.
        float row = folder.getCellSize() + folder.getIconHeight();
        for (int i = 0; i < 4; i++) {
            GLIconView item = (GLIconView) folder.getChildViews().get(i);
            // Three columns of 300 / 3 = 100 px after a 10 px margin: item 1 starts at 110, and
            // item 3 wraps to 10 on the second row, one row lower.
            assertEquals(10 + i % 3 * 300 / 3f, item.getAABBPixRectF().left, 0.01f);
            assertEquals(folder.getTopOffset() + i / 3 * row, item.getAABBPixRectF().top, 0.01f);
            // Each item has a FoldAnimation registered under that key for scrolling.
            assertTrue(item.getAnimationHostProvider().getAnimation(1283) instanceof FoldAnimation);
            assertEquals(i == 1 ? "2" : null, item.x());
        }
    }

    @Test
    public void tapOnAnAppStartsItAndClearsItsBadge() {
        // launchingApp is static, so it is reset first in order to check that the tap sets it.
        Workspace.launchingApp = false;
        AppsInfo calculator = (AppsInfo) folderInfo.getContents().get(0);
        BadgeManager.getInstance().setNotification(calculator, "5");
        GLIconView item = (GLIconView) labelled(open(), "Calculator");

        tap(item);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.android.calculator2.Calculator", started.getComponent().getClassName());
        assertTrue(Workspace.launchingApp);
        assertNull(item.x());
        // Starting the app also clears the notification flag the badge set.
        assertFalse(calculator.showNotification);
    }

    @Test
    public void aTapOffTheItemsClosesTheFolder() {
        // below the last row, inside the folder's band; then above the items, on the window
        FolderLayout folder = open();
        // Ten pixels above the content bottom is below the last row but inside the band, and the
        // tap closes and destroys the folder.
        LauncherHost.tap(view, 160, folder.getContentBottom() - 10);
        assertNull(find(FolderLayout.class));
        assertTrue(folder.isDestroied());
        folder = open();
        // Half the top offset lies above the items.
        LauncherHost.tap(view, 160, folder.getTopOffset() / 2);
        assertTrue(folder.isDestroied());
        assertNull(find(FolderLayout.class));
    }

    @Test
    public void aScrollFoldsTheItemsAtTheEdgesAndStopsFlatOnAWholeRow() {
        FolderLayout folder = openBigFolder();
        float row = folder.getCellSize() + folder.getIconHeight();
        GLView first = folder.getChildViews().get(0);

        // A 100 px upward drag lifts the first row by 100 px. The first row folds at the top edge,
        // and the third row folds at the bottom edge.
        LauncherHost.dragVertically(view, 160, 400, 300);
        assertEquals(-100, first.getAABBPixRectF().top - folder.getTopOffset(), 0.01f);
        assertTrue("the top row folds and fades", first.getAlpha() < 1 && first.getAlpha() > 0);
        float third = folder.getChildViews().get(6).getAlpha();
        assertTrue("the third row folds at the bottom edge", third < 1 && third > 0);

        LauncherHost.release(view, 160, 300);
        // 100 px is over half of a 162 px row, so the release snaps a whole row up. It leaves the
        // items flat, fully opaque and without an animation.
        assertEquals(-row, first.getAABBPixRectF().top - folder.getTopOffset(), 0.01f);
        assertNull(first.getAnimationHostProvider().getCurrentAnimation());
        assertEquals(1, first.getAlpha(), 0);
    }

    @Test
    public void aTapWhileTheItemsFoldBackStartsTheAppOnceTheyAreFlat() {
        FolderLayout folder = openBigFolder();
        LauncherHost.dragVertically(view, 160, 400, 300);
        // The raw UP skips release's wait, so the fold back is still running when the tap at (53,
        // 100) arrives.
        LauncherHost.touch(view, MotionEvent.ACTION_UP, 160, 300);
        LauncherHost.touch(view, MotionEvent.ACTION_DOWN, 53, 100);
        LauncherHost.touch(view, MotionEvent.ACTION_UP, 53, 100);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(folder.getChildViews().get(0).getAnimationHostProvider().getCurrentAnimation() instanceof FoldAnimation);

        // After a second the items are flat, and the held tap starts Calculator, the app under the
        // point.
        idle(1000);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.android.calculator2.Calculator", started.getComponent().getClassName());
    }

    @Test
    public void addMorePicksAppsCancelBringsTheFolderBackConfirmSavesTheChoice() {
        FolderLayout folder = open();
        GLView addMore = labelled(folder, "Add apps");

        tap(addMore);
        // Each picker step gets 400 ms for its animation.
        idle(400);
        AppPickerPanel picker = find(AppPickerPanel.class);
        assertEquals(0, addMore.getAlpha(), 0);
        // In the picker, apps already in the folder are opaque and the others half transparent.
        assertEquals(1, labelled(picker, "Calendar").getAlpha(), 0);
        assertEquals(0.5f, labelled(picker, "Browser").getAlpha(), 0);
        tap(labelled(picker, "Cancel"));
        idle(400);
        assertFalse(picker.isVisible());
        assertEquals(1, addMore.getAlpha(), 0);

        // The folder icon's preview object is kept to check that confirming builds a new one.
        Object preview = ReflectionHelpers.getField(folderIcon, "preview");
        tap(addMore);
        idle(400);
        picker = find(AppPickerPanel.class);
        tap(labelled(picker, "Browser"));
        // Browser is added, and Calendar, already in the folder, is taken out.
        tap(labelled(picker, "Calendar"));
        tap(labelled(picker, "OK"));
        idle(400);
        assertEquals(Arrays.asList("Calculator", "Clock", "Browser", "Add apps"), LauncherTest.labels(folder));
        assertEquals(1, folder.getChildViews().get(0).getAlpha(), 0);
        // Browser is no longer on the second screen once it has joined the folder.
        assertNull(labelled(launcher.getScene().getGrid().getScreens().get(1), "Browser"));
        assertNotSame(preview, ReflectionHelpers.getField(folderIcon, "preview"));
        try (Cursor c = LauncherModel.getDatabase().rawQuery(
                "SELECT title FROM favorites WHERE container = ? ORDER BY rank", new String[] { "" + folderInfo.id })) {
            StringBuilder titles = new StringBuilder();
            while (c.moveToNext()) {
                titles.append(c.getString(0)).append(' ');
            }
            assertEquals("Calculator Clock Browser ", titles.toString());
        }
    }

    @Test
    public void cellMathsAtTheEdges() {
        FolderLayout folder = open();
        float top = folder.getTopOffset();
        float row = folder.getCellSize() + folder.getIconHeight();
        // Point (10, top) is in the first cell; (309, top + row - 1) is the last pixel of the
        // third cell.
        assertEquals(0, folder.getPositionAt(10, top));
        assertEquals(2, folder.getPositionAt(309, top + row - 1));
        // the add-more button's cell and past it: the last slot
        assertEquals(2, folder.getPositionAt(10, top + row));
        // above the items, below the two rows (the drag rect ends there), in the side strips
        assertEquals(-1, folder.getPositionAt(100, top - 1));
        // Two rows down is past the drag area, and x 5 lies in the 10 px side strip.
        assertEquals(-1, folder.getPositionAt(100, top + 2 * row));
        assertEquals(-1, folder.getPositionAt(5, top));
    }

    @Test
    public void aScrollSnapsBackUnderHalfARowAndOnToTheNextRowOverHalf() {
        FolderLayout folder = openBigFolder();
        float row = folder.getCellSize() + folder.getIconHeight();
        GLView first = folder.getChildViews().get(0);
        // A 60 px drag is under half of a 162 px row (81 px), so the release returns to 0.
        LauncherHost.dragVertically(view, 160, 400, 340);
        LauncherHost.release(view, 160, 340);
        assertEquals(0, first.getAABBPixRectF().top - folder.getTopOffset(), 0.01f);

        LauncherHost.dragVertically(view, 160, 400, 300);
        LauncherHost.release(view, 160, 300);
        // From one row up, a 40 px drag is also under half a row and stays at -row. The 100 px
        // drag down then brings the first row back to 0.
        LauncherHost.dragVertically(view, 160, 400, 360);
        LauncherHost.release(view, 160, 360);
        assertEquals(-row, first.getAABBPixRectF().top - folder.getTopOffset(), 0.01f);
        LauncherHost.dragVertically(view, 160, 300, 400);
        LauncherHost.release(view, 160, 400);
        assertEquals(0, first.getAABBPixRectF().top - folder.getTopOffset(), 0.01f);
    }
}
