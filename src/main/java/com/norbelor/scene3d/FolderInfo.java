/*
 * Holds a folder's items in list order and draws the folder's preview and its shared background
 * texture. insert and add set each new item's container to this folder's id and its rank to its
 * list index, so the folder needs its id before items go in. remove only takes the item out of the
 * list.
 */
package com.norbelor.scene3d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.gl.engine.core.EngineContext;
import com.gl.engine.texture.Texture;
import com.gl.engine.texture.TextureCache;
import com.gl.engine.util.ResourceHelper;
import com.gl.engine.view.widget.icon.FolderIconView;

import java.util.ArrayList;

/**
 * A folder and the items in it, in their order. Changing the contents sets each moved item's
 * container and rank; saving them is left to the caller.
 */
public class FolderInfo extends AppsInfo {
    /**
     * getContents hands out this list itself, so changes made through it skip the container and
     * rank updates that insert makes.
     */
    private final ArrayList contents = new ArrayList();

    public FolderInfo() {
        itemType = 2;
    }

    public ArrayList getContents() {
        return contents;
    }

    public void add(AppsInfo info) {
        insert(info, contents.size());
    }

    public void insert(AppsInfo info, int index) {
        // An out-of-range index appends; for example, index 7 in a folder of 3 puts the item at
        // index 3 with rank 3.
        if (index < 0 || index > contents.size()) {
            index = contents.size();
        }
        contents.add(index, info);
        info.container = id;
        // Only the inserted item's rank is set; the items after it keep their stored ranks while
        // their list index grows by one.
        info.rank = index;
    }

    public void remove(AppsInfo info) {
        contents.remove(info);
    }

    /**
     * The first FolderIconView.PREVIEW_COUNT app icons, two by two, in a square of the given size.
     */
    public Bitmap getPreview(float size) {
        // At least 1 pixel, so createBitmap always gets a valid size; for example, size 0.3 gives
        // 1.
        int side = Math.max(1, Math.round(size));
        Bitmap preview = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Icons fill a two-column grid of half-size cells.
        float cell = side / 2f;
        int shown = 0;
        for (int i = 0; i < contents.size() && shown < FolderIconView.PREVIEW_COUNT; i++) {
            Object item = contents.get(i);
            // Non-app items and apps without an icon take no cell.
            if (item instanceof AppInfo && ((AppInfo) item).icon != null) {
                // With side 100 the cell is 50, so the fourth shown icon (shown 3) gets left 50
                // and top 50.
                float left = (shown % 2) * cell;
                float top = (shown / 2) * cell;
                // Each icon is inset by 2 pixels on every side of its cell.
                canvas.drawBitmap(((AppInfo) item).icon, null,
                        new RectF(left + 2, top + 2, left + cell - 2, top + cell - 2), paint);
                shown++;
            }
        }
        return preview;
    }

    /**
     * The folder's background icon, one shared texture for every folder.
     */
    public Texture getIcon(float size) {
        // Looked up first, so every folder shares one texture whatever size is asked for; the
        // resource is decoded only when the cache has none.
        Texture icon = TextureCache.find("FolderInfo_icon", null, true);
        if (icon == null) {
            icon = new Texture("FolderInfo_icon");
            icon.setShared(true);
            icon.setBitmap(BitmapFactory.decodeResource(EngineContext.context.getResources(),
                    ResourceHelper.getDrawableId(EngineContext.context, "folder_icon")));
            TextureCache.put("FolderInfo_icon", icon);
        }
        return icon;
    }
}
