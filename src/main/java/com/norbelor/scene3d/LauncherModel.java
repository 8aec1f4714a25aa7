/*
 * Stores launcher items in one SQLite table and rebuilds the desktop from it. loadItems fills an
 * empty table from the default layout XML, reads every row in rank order into app, folder or
 * widget objects, and then places each item that is not on the desktop under its folder.
 * updateItem and deleteItem write single rows. The database helper is built lazily from
 * LauncherApplication, so that application's onCreate must have run before any of these calls.
 */
package com.norbelor.scene3d;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;

import com.gl.engine.core.Screen;
import com.norbelor.scene3d.space.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Keeps the launcher's items in SQLite, one row per item in the favorites table.
 */
public class LauncherModel {
    /**
     * The single table that every method reads and writes.
     */
    static final String TABLE = "favorites";
    private static DatabaseHelper helper;

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Database file name and schema version 1; the table is created only when the file is
            // first made.
            super(context, "launcher.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // appWidgetId defaults to -1 and rank to 0, so rows written without those columns
            // still meet NOT NULL; an app row, for example, never gets appWidgetId.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                    + " intent TEXT, container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER,"
                    + " spanX INTEGER, spanY INTEGER, itemType INTEGER, appWidgetId INTEGER NOT NULL"
                    + " DEFAULT -1, rank INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * synchronized so two threads never both create a helper; each call returns the helper's
     * writable database.
     */
    static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new DatabaseHelper(LauncherApplication.getInstance());
        }
        return helper.getWritableDatabase();
    }

    /**
     * Writes the item's row; an item without an id gets a new row and its id.
     */
    public static void updateItem(ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put("title", item.title);
        values.put("container", item.container);
        values.put("screen", item.screen);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        values.put("itemType", item.itemType);
        // rank is written only for AppsInfo, and intent only for apps that have one. Columns left
        // out take their defaults on insert and keep their old values on update.
        if (item instanceof AppsInfo) {
            values.put("rank", ((AppsInfo) item).rank);
        }
        if (item instanceof AppInfo && ((AppInfo) item).intent != null) {
            // Stored as a URI string with flags 0, which loadItems reads back with Intent.parseUri
            // using the same flags.
            values.put("intent", ((AppInfo) item).intent.toUri(0));
        }
        if (item instanceof WidgetInfo) {
            values.put("appWidgetId", ((WidgetInfo) item).widgetId);
        }
        SQLiteDatabase db = getDatabase();
        // An item with an id is updated first. If no row has that id, update returns 0 and a new
        // row is inserted, and its id replaces the old one; for example, an item whose row 12 was
        // deleted comes back under a fresh id.
        if (item.id < 0 || db.update(TABLE, values, "_id=?", new String[] { String.valueOf(item.id) }) == 0) {
            item.id = db.insert(TABLE, null, values);
        }
    }

    public static void deleteItem(ItemInfo item) {
        // Deletes by id only; an id of -1 matches no row, because AUTOINCREMENT ids start at 1.
        getDatabase().delete(TABLE, "_id=?", new String[] { String.valueOf(item.id) });
    }

    /**
     * The desktop's items (container -100), each folder holding its apps in rank order. On first
     * start, with no rows yet, the database is filled from res/xml/default_workspace.xml. Apps
     * that are not installed are left out.
     */
    public static ArrayList<ItemInfo> loadItems() {
        Context context = LauncherApplication.getInstance();
        SQLiteDatabase db = getDatabase();
        // Only an entirely empty table brings in the default layout, so deleting every item
        // restores the defaults on the next load.
        if (DatabaseUtils.queryNumEntries(db, TABLE) == 0) {
            loadDefaultLayout(context);
        }
        ArrayList<ItemInfo> desktop = new ArrayList<>();
        // Folders are kept by id so that items can be attached after all rows are read, whatever
        // order the folders and their contents come in.
        LongSparseArray<FolderInfo> folders = new LongSparseArray<>();
        ArrayList<AppsInfo> inFolders = new ArrayList<>();
        // Ordered by rank, so folder.add below appends each folder's contents in rank order. add
        // then renumbers the ranks to list positions; for example, ranks 0, 3 and 5 become 0, 1
        // and 2.
        Cursor c = db.query(TABLE, null, null, null, null, null, "rank");
        try {
            while (c.moveToNext()) {
                int itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
                AppsInfo item;
                // Type 2 is read as a folder and 5 as a widget; every other type is read as an app
                // from its intent column.
                if (itemType == 2) {
                    item = new FolderInfo();
                } else if (itemType == 5) {
                    WidgetInfo widget = new WidgetInfo();
                    widget.widgetId = c.getInt(c.getColumnIndexOrThrow("appWidgetId"));
                    item = widget;
                } else {
                    try {
                        // A malformed intent or an app that is no longer installed gives null, and
                        // the row is skipped but stays in the table.
                        Intent intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow("intent")), 0);
                        item = loadApp(context.getPackageManager(), intent.getComponent());
                    } catch (URISyntaxException e) {
                        item = null;
                    }
                    if (item == null) {
                        continue;
                    }
                }
                // The row's values overwrite what loadApp set, so the stored title wins over the
                // app's current label.
                item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                item.title = c.getString(c.getColumnIndexOrThrow("title"));
                item.container = c.getLong(c.getColumnIndexOrThrow("container"));
                item.screen = c.getInt(c.getColumnIndexOrThrow("screen"));
                item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
                item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
                item.rank = c.getInt(c.getColumnIndexOrThrow("rank"));
                if (item instanceof FolderInfo) {
                    folders.put(item.id, (FolderInfo) item);
                }
                // Container -100 is the desktop; every other container is taken as a folder id.
                if (item.container == -100) {
                    desktop.add(item);
                } else {
                    inFolders.add(item);
                }
            }
        } finally {
            c.close();
        }
        // Items whose folder id matches no loaded folder are left out of the result, though their
        // rows remain.
        for (AppsInfo item : inFolders) {
            FolderInfo folder = folders.get(item.container);
            if (folder != null) {
                folder.add(item);
            }
        }
        return desktop;
    }

    /**
     * Writes the default layout's items: favorite (packageName, className), folder (holding
     * favorites) and widget (widgetId), each placed by screen, x and y.
     */
    static void loadDefaultLayout(Context context) {
        // Walks the XML once. folder holds the open folder element, so favorites and widgets
        // between its start and end tags go into it and get no screen or cell of their own.
        PackageManager pm = context.getPackageManager();
        XmlResourceParser parser = context.getResources().getXml(R.xml.default_workspace);
        FolderInfo folder = null;
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // Checked before the START_TAG filter below, which would otherwise skip the end
                // tag.
                if (type == XmlPullParser.END_TAG && "folder".equals(parser.getName())) {
                    folder = null;
                }
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                AppsInfo item;
                if ("favorite".equals(parser.getName())) {
                    item = loadApp(pm, new ComponentName(parser.getAttributeValue(null, "packageName"),
                            parser.getAttributeValue(null, "className")));
                } else if ("widget".equals(parser.getName())) {
                    item = new WidgetInfo();
                    ((WidgetInfo) item).widgetId = parser.getAttributeIntValue(null, "widgetId", -1);
                } else if ("folder".equals(parser.getName())) {
                    item = new FolderInfo();
                } else {
                    continue;
                }
                // An uninstalled favorite gives null and is left out, and no row is written for
                // it.
                if (item == null) {
                    continue;
                }
                // Children get their container and rank from folder.add before their row is
                // written, which needs the folder's id already set by its own updateItem.
                if (folder != null) {
                    folder.add(item);
                } else {
                    item.screen = parser.getAttributeIntValue(null, "screen", 0);
                    item.cellX = parser.getAttributeIntValue(null, "x", 0);
                    item.cellY = parser.getAttributeIntValue(null, "y", 0);
                }
                updateItem(item);
                // Set only after the folder's own row is written, so its id is known to the
                // children that follow it.
                if (item instanceof FolderInfo) {
                    folder = (FolderInfo) item;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse or read failure is rethrown unchecked, with the resource path as its
            // message.
            throw new IllegalStateException("res/xml/default_workspace.xml", e);
        } finally {
            parser.close();
        }
    }

    /**
     * The app of the component with its title, icon and launch intent from the PackageManager,
     * or null when it is not installed.
     */
    public static AppInfo loadApp(PackageManager pm, ComponentName component) {
        ActivityInfo activity;
        try {
            // Looks up the exact activity, so a removed or renamed activity also gives null, even
            // when its package is installed.
            activity = pm.getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        AppInfo app = new AppInfo();
        app.title = activity.loadLabel(pm).toString();
        // A launcher-style intent: ACTION_MAIN with CATEGORY_LAUNCHER for the exact component,
        // started in a new task or brought forward to an existing one.
        app.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        app.systemApp = (activity.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        // Icon size in pixels, from dp; for example, 48 dp at density 2.0 gives 96 pixels.
        int size = Math.round(LayoutConfig.iconSize * Screen.density);
        Drawable icon = activity.loadIcon(pm);
        app.icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The drawable is stretched over the full square, whatever its own size.
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(app.icon));
        return app;
    }
}
