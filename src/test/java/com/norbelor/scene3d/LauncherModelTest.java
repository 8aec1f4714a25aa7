/*
 * Checks the launcher model's first start with only two of the default layout's apps installed.
 * loadItems must fill the favorites table from the layout, leave out items whose apps are missing,
 * and return the desktop items. A second loadItems must leave the row count unchanged.
 */
package com.norbelor.scene3d;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherModelTest {

    @Test
    public void firstStartFillsTheDatabaseFromTheDefaultLayoutWithTheInstalledAppsOnly() {
        // Clears the cached database helper, so this test starts from an empty database rather
        // than one left by another test.
        LauncherHost.newProcess();
        LauncherHost.installApp("com.android.settings", "com.android.settings.Settings", "Settings");
        LauncherHost.installApp("com.android.deskclock", "com.android.deskclock.DeskClock", "Clock");

        ArrayList<ItemInfo> desktop = LauncherModel.loadItems();

        ArrayList<String> rows = new ArrayList<>();
        Cursor c = LauncherModel.getDatabase().rawQuery("SELECT title, intent, container, screen, cellX, cellY,"
                + " itemType, appWidgetId FROM favorites ORDER BY _id", null);
        while (c.moveToNext()) {
            // The intent column holds a URI string; the regex keeps only its component part. For
            // example, "...component=com.android.settings/.Settings;end" becomes
            // "com.android.settings/.Settings". Rows without an intent print "null".
            String component = c.isNull(1) ? null : c.getString(1).replaceAll(".*component=([^;]*);.*", "$1");
            rows.add(c.getString(0) + " " + component + " in " + c.getLong(2) + " at " + c.getInt(3) + ","
                    + c.getInt(4) + "," + c.getInt(5) + " type " + c.getInt(6) + " widget " + c.getInt(7));
        }
        c.close();
        // The folder's id is only known at run time, so the expected Clock row, whose container is
        // that id, is built from it.
        FolderInfo folder = (FolderInfo) desktop.get(1);
        assertEquals(Arrays.asList(
                "Settings com.android.settings/.Settings in -100 at 0,0,0 type 0 widget -1",
                "null null in -100 at 0,3,0 type 2 widget -1",
                "Clock com.android.deskclock/.DeskClock in " + folder.id + " at 0,0,0 type 0 widget -1",
                "null null in -100 at 1,1,0 type 5 widget 8",
                "null null in -100 at 0,0,1 type 5 widget 11"), rows);
        // The table has five rows but the desktop has four items, because the Clock row lives
        // inside the folder.
        assertEquals(4, desktop.size());
        assertEquals(1, folder.getContents().size());
        assertEquals("Clock", ((AppInfo) folder.getContents().get(0)).title);

        LauncherModel.loadItems();
        assertEquals("no second fill", 5, DatabaseUtils.queryNumEntries(LauncherModel.getDatabase(), "favorites"));
    }
}
