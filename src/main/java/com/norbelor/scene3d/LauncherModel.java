package com.norbelor.scene3d;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the launcher's items in SQLite, one row per item in the favorites table.
 */
public class LauncherModel {
    static final String TABLE = "favorites";
    private static DatabaseHelper helper;

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, "launcher.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                    + " intent TEXT, container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER,"
                    + " spanX INTEGER, spanY INTEGER, itemType INTEGER, appWidgetId INTEGER NOT NULL"
                    + " DEFAULT -1, rank INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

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
        if (item instanceof AppsInfo) {
            values.put("rank", ((AppsInfo) item).rank);
        }
        if (item instanceof AppInfo && ((AppInfo) item).intent != null) {
            values.put("intent", ((AppInfo) item).intent.toUri(0));
        }
        if (item instanceof WidgetInfo) {
            values.put("appWidgetId", ((WidgetInfo) item).widgetId);
        }
        SQLiteDatabase db = getDatabase();
        if (item.id < 0 || db.update(TABLE, values, "_id=?", new String[] { String.valueOf(item.id) }) == 0) {
            item.id = db.insert(TABLE, null, values);
        }
    }

    public static void deleteItem(ItemInfo item) {
        getDatabase().delete(TABLE, "_id=?", new String[] { String.valueOf(item.id) });
    }
}
