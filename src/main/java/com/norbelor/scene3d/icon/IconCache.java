/*
 * Caches widget views and icon bitmaps in two static SparseArrays keyed by widget id and shared by
 * all callers. getWidgetView builds and caches a view for the five icon widget ids on first
 * request, then loads its icon. loadIcon fills a WidgetInfo's bitmap through a chain of fallbacks
 * and caches what it finds. getBitmap evicts recycled bitmaps as it reads them, so the cache never
 * hands one out, and clear empties both arrays.
 */
package com.norbelor.scene3d.icon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.View;

import com.engine.gl.asset.Assets;
import com.engine.gl.env.AppEnv;
import com.engine.gl.res.ResourceIds;
import com.norbelor.launcher.themes.plugin.PluginTransfer;
import com.norbelor.launcher.themes.plugin.TransferWidget;
import com.norbelor.scene3d.WidgetInfo;

public class IconCache {

	private static SparseArray viewCache = new SparseArray(4);
	private static SparseArray bitmapCache = new SparseArray(4);

	public static void clear() {
		if (viewCache != null) {
			viewCache.clear();
		}
		if (bitmapCache != null) {
			bitmapCache.clear();
		}
	}

	public static View getView(int appWidgetId) {
		return (View) viewCache.get(appWidgetId);
	}

	public static Bitmap getBitmap(int appWidgetId) {
		Bitmap bitmap = (Bitmap) bitmapCache.get(appWidgetId);
		// A recycled bitmap is evicted and reported as missing, which makes the caller reload it.
		if (bitmap != null && bitmap.isRecycled()) {
			bitmapCache.remove(appWidgetId);
			bitmap = null;
		}
		return bitmap;
	}

	public static View getWidgetView(WidgetInfo iconWidgetViewInfo) {
		int appWidgetId = iconWidgetViewInfo.widgetId;
		// Only icon widget ids with no cached view build a new one; every other id just reads the
		// cache and may get null, including id 11, which does have a theme folder name.
		if (isIconWidgetId(appWidgetId)
				&& viewCache.get(appWidgetId) == null) {
			iconWidgetViewInfo.widgetView = TransferWidget.getWidgetView(AppEnv.activity, iconWidgetViewInfo.widgetId, iconWidgetViewInfo.extras);
			// The new view is cached only when PluginTransfer recognises it as an icon widget
			// view; otherwise it is still returned but is rebuilt on the next call.
			if (PluginTransfer.isIconWidgetView(iconWidgetViewInfo.widgetView)) {
				viewCache.append(appWidgetId, iconWidgetViewInfo.widgetView);
				loadIcon(iconWidgetViewInfo);
			}
			return iconWidgetViewInfo.widgetView;
		}
		return (View) viewCache.get(appWidgetId);
	}

	/**
	 * Tries, in order: the bitmap already on the info, the bitmap cache, a theme asset PNG, the
	 * app's drawable, the default context's drawable, the shared loading icon, and last the bitmap
	 * drawn by the widget view. Each bitmap found is stored on the info and cached under its
	 * widget id, except the loading icon, which is cached under key 888888.
	 */
	public static Bitmap loadIcon(WidgetInfo iconWidgetViewInfo) {
		if (iconWidgetViewInfo.bitmap == null
				|| iconWidgetViewInfo.bitmap.isRecycled()) {
			iconWidgetViewInfo.bitmap = getBitmap(iconWidgetViewInfo.widgetId);
			if (iconWidgetViewInfo.bitmap != null) {
				return iconWidgetViewInfo.bitmap;
			}

			// Only ids with a theme folder name try the theme and drawable lookups; the rest go
			// straight to the widget view.
			String folderName = getThemeFolderName(iconWidgetViewInfo.widgetId);
			if (folderName != null) {
				// For id 8 this reads theme/launcher/widget_allapps.png.
				iconWidgetViewInfo.bitmap = Assets.loadBitmap("theme/launcher/" + folderName + ".png");
				if (iconWidgetViewInfo.bitmap != null && !iconWidgetViewInfo.bitmap.isRecycled()) {
					bitmapCache.append(iconWidgetViewInfo.widgetId, iconWidgetViewInfo.bitmap);
					return iconWidgetViewInfo.bitmap;
				}
				int resId = ResourceIds
						.drawableId(AppEnv.activity, folderName);
				if (resId != 0) {
					iconWidgetViewInfo.bitmap = BitmapFactory.decodeResource(AppEnv.activity
							.getResources(), resId);
					if (iconWidgetViewInfo.bitmap != null && !iconWidgetViewInfo.bitmap.isRecycled()) {
						bitmapCache.append(iconWidgetViewInfo.widgetId, iconWidgetViewInfo.bitmap);
						return iconWidgetViewInfo.bitmap;
					}
				}

				int defResId = ResourceIds.drawableId(AppEnv.defaultContext, folderName);
				if (defResId != 0) {
					iconWidgetViewInfo.bitmap = BitmapFactory.decodeResource(AppEnv.defaultContext
							.getResources(), defResId);
					if (iconWidgetViewInfo.bitmap != null && !iconWidgetViewInfo.bitmap.isRecycled()) {
						bitmapCache.append(iconWidgetViewInfo.widgetId, iconWidgetViewInfo.bitmap);
						return iconWidgetViewInfo.bitmap;
					}
				}

				// default loading icon
				iconWidgetViewInfo.bitmap = getBitmap(888888);
				if (iconWidgetViewInfo.bitmap == null) {
					int loadingIconResId = ResourceIds.drawableId(AppEnv.defaultContext, "icon_in_loading");
					if (loadingIconResId != 0) {
						Bitmap iconInLoading = BitmapFactory.decodeResource(AppEnv.defaultContext.getResources(),
								loadingIconResId);
						iconWidgetViewInfo.bitmap = iconInLoading;
						if (iconWidgetViewInfo.bitmap != null && !iconWidgetViewInfo.bitmap.isRecycled()) {
							bitmapCache.append(888888, iconWidgetViewInfo.bitmap);
							return iconWidgetViewInfo.bitmap;
						}
					}
				} else {
					return iconWidgetViewInfo.bitmap;
				}
			}

			// Reached for ids without a folder name, or when no loading icon could be decoded; the
			// view may come from the view cache.
			if (iconWidgetViewInfo.widgetView == null) {
				iconWidgetViewInfo.widgetView = getView(iconWidgetViewInfo.widgetId);
			}
			// Each failure from here on throws IllegalArgumentException instead of returning null.
			if (iconWidgetViewInfo.widgetView == null) {
				throw new IllegalArgumentException(
						"Fail to create from WidgetViewInfo, it's bmp and widgetView are null.");
			}
			if (!PluginTransfer.isIconWidgetView(iconWidgetViewInfo.widgetView)) {
				throw new IllegalArgumentException(
						"Fail to create from WidgetViewInfo, it's widgetView is not an IconWidgetView.");
			}
			iconWidgetViewInfo.bitmap = PluginTransfer.getIconWidgetViewBmp(iconWidgetViewInfo.widgetView);
			if (iconWidgetViewInfo.bitmap != null && !iconWidgetViewInfo.bitmap.isRecycled()) {
				bitmapCache.append(iconWidgetViewInfo.widgetId, iconWidgetViewInfo.bitmap);
				return iconWidgetViewInfo.bitmap;
			}
			throw new IllegalArgumentException(
					"Fail to create from WidgetViewInfo, it's bmp is null.");
		}
		return iconWidgetViewInfo.bitmap;
	}

	/**
	 * Maps six widget ids to resource base names; any other id yields null.
	 */
	public static String getThemeFolderName(int appWidgetId) {
		String folderName = null;
		switch (appWidgetId) {
		case 11:
			folderName = "wallpaper_switcher_preview";
			break;
		case 8:
			folderName = "widget_allapps";
			break;
		case 3:
			folderName = "icon_themes";
			break;
		case 4:
			folderName = "widget_quickaccess";
			break;
		case 10:
			folderName = "widget_guessulike";
			break;
		case 12:
			folderName = "widget_booster";
			break;
		}
		return folderName;
	}
	
	/**
	 * Five ids count as icon widgets; 11 has a folder name but is not one of them.
	 */
	public static boolean isIconWidgetId(int appWidgetId) {
		return appWidgetId == 8 || appWidgetId == 3 || appWidgetId == 10
				|| appWidgetId == 12 || appWidgetId == 4;
	}

}
