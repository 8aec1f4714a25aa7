/*
 * Builds the icon views for app and widget items, and the folder views, that sit in item layouts.
 * Each builder forces the item to a 1×1 span, resolves the icon texture and label, tags the view
 * with its ItemLayout, builds it and attaches the show animations. attachAnimation is the shared
 * path: it gives the view an AnimationHost when it has none, asks AnimationFactory for the
 * animation and registers it under its id.
 */
package com.norbelor.scene3d.factory;

import android.text.TextUtils;

import com.engine.gl.anim.AnimationHost;
import com.gl.engine.anim.GLAnimation;
import com.engine.gl.anim.factory.AnimationFactory;
import com.engine.gl.core.GLEngine;
import com.engine.gl.icon.IconTextures;
import com.gl.engine.texture.Texture;
import com.gl.engine.texture.TextureCache;
import com.gl.engine.view.widget.GLViewGroup;
import com.gl.engine.view.GLView;
import com.engine.gl.ui.view.widget.AltFolderIconView;
import com.gl.engine.view.widget.icon.FolderIconView;
import com.engine.gl.ui.view.widget.IconView;
import com.engine.gl.util.ResUtils;
import com.norbelor.launcher.themes.plugin.PluginTransfer;
import com.norbelor.scene3d.AppInfo;
import com.norbelor.scene3d.FolderInfo;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.WidgetInfo;
import com.norbelor.scene3d.icon.IconCache;
import com.norbelor.scene3d.layout.ItemLayout;
import com.norbelor.scene3d.ui.GLNotificationHolder;
import com.norbelor.scene3d.ui.Workspace;
import com.norbelor.scene3d.ui.text.TextStyle;
import com.norbelor.scene3d.utils.RenderConfig;

public class ViewFactory {

    public static IconView createIconView(ItemLayout info, GLViewGroup parent) {
        // Places the icon at the layout's first icon coordinate and its icon y, with the root flag
        // set to true.
        return createIconViewAt(info, parent, info.getIconPosition()[0], info.getIconY(), true);
    }

    public static IconView createIconViewAt(ItemLayout info, GLViewGroup parent, float x, float y, boolean root) {
        ItemInfo item = info.getItemInfo();
        // Spans other than 1×1 are reset on the item info object itself, not only for this view.
        if (item.spanX != 1 || item.spanY != 1) {
            item.spanX = 1;
            item.spanY = 1;
        }
        String title;
        Texture icon = null;
        if (item instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) item;
            if (appInfo.icon != null) {
                // A recycled bitmap cannot be drawn from, so this fails fast with the title in the
                // message.
                if (appInfo.icon.isRecycled()) {
                    throw new IllegalArgumentException("AppFactory.createAppIconView has an error: appInfo.icon isRecycled" + ",title " + appInfo.title);
                }
            }

            icon = IconTextures.find(appInfo.getIconKey(), appInfo.icon, true);
            // Concatenating with an empty string turns a null title into the text null.
            title = "" + appInfo.title;
        } else if (item instanceof WidgetInfo) {
            WidgetInfo widgetInfo = (WidgetInfo) item;
            if (widgetInfo.widgetView == null) {
                widgetInfo.widgetView = IconCache.getWidgetView(widgetInfo);
            }
            // Widget textures are cached under a key built from the widget id, so repeated views
            // of one widget find the same texture.
            String iconKey = "WidgetViewInfo_type_" + widgetInfo.widgetId;
            icon = IconTextures.find(iconKey, null, true);
            if (icon == null) {
                // On a cache miss the bitmap is reloaded if absent or recycled, then wrapped in a
                // shared texture that is not auto-recycled, stored in TextureCache and uploaded.
                if (widgetInfo.bitmap == null || widgetInfo.bitmap.isRecycled()) {
                    IconCache.loadIcon(widgetInfo);
                }
                icon = new Texture(iconKey);
                icon.setShared(true);
                icon.setAutoRecycle(false);
                icon.setBitmap(widgetInfo.bitmap);
                TextureCache.put(iconKey, icon);
                icon.upload();
            }
            title = PluginTransfer.getIconWIdgetViewLable(widgetInfo.widgetView);
        } else {
            // Other item types get neither an icon nor a title.
            icon = null;
            title = null;
        }

        IconView view = new IconView(parent);
        view.setTag(info);
        view.setIcon(icon, info.getIconSize(), info.getIconSize(), x, y);
        view.setLabel(title, info.getLabelTop(), null, info.getLabelWidth(), TextStyle.create(-1.0F, -1, TextStyle.DEFAULT), root);
        view.build();

        if (parent != null) {
            // A new view starts at its parent's alpha.
            view.setAlpha(parent.getAlpha());//跟随父元素设置透明度
        }

        view.setNotificationHolder(new GLNotificationHolder(view));
        // Only widget icons whose container is -100L are registered in Workspace.widgetIcons.
        if (item.container == -100L && item instanceof WidgetInfo) {
            Workspace.widgetIcons.add(view);
        }

        attachShowAnimations(view);
        return view;
    }

    public static FolderIconView createFolderView(ItemLayout info, GLViewGroup parent) {
        return createFolderViewAt(info, parent, info.getIconPosition()[0], info.getIconY());
    }

    public static FolderIconView createFolderViewAt(ItemLayout info, GLViewGroup parent, float x, float y) {
        FolderInfo folder = (FolderInfo) info.getItemInfo();
        if (folder.spanX != 1 || folder.spanY != 1) {
            folder.spanX = 1;
            folder.spanY = 1;
        }

        // The config switch chooses the alternative folder view class; both get the same setup
        // below.
        FolderIconView view = RenderConfig.useAltFolderView() ? new AltFolderIconView(parent) : new FolderIconView(parent);
        view.setTag(info);
        // Preview and icon are requested at the view's own icon size, while placement uses the
        // layout's icon size.
        view.setPreview(folder.getPreview(view.getIconSize()));
        view.setIcon(folder.getIcon(view.getIconSize()), info.getIconSize(), info.getIconSize(), x, y);

        // An empty or null title is replaced by the localized default folder name and written back
        // to the folder info, so later builds reuse it.
        if (TextUtils.isEmpty(folder.title)) {
            int nameId = ResUtils.getStringId(GLEngine.context, "user_folder_default_name");
            folder.title = GLEngine.context
                    .getResources()
                    .getString(nameId);
        }
        view.setLabel(folder.title, info.getLabelTop(), null, info.getLabelWidth(), TextStyle.create(-1.0F, -1, TextStyle.DEFAULT), true);
        view.build();

        attachShowAnimations(view);
        return view;
    }

    public static void attachShowAnimations(GLView delegate) {
        attachAnimation(delegate, 258, 3);
        attachAnimation(delegate, 259, 0);
    }

    public static void attachHideAnimations(GLView delegate) {
        attachAnimation(delegate, 770, 1);
        attachAnimation(delegate, 776, 1);
    }

    public static GLAnimation attachAnimation(GLView delegate,
                                              int animationId, int priority) {
        // The host is created lazily so that any view passed here can register animations.
        if (delegate.getAnimationHostProvider() == null) {
            delegate.setHostProvider(new AnimationHost());
        }
        GLAnimation anim = AnimationFactory.create(delegate, animationId, priority);
        // When the factory returns null, nothing is registered and null is returned; the attach
        // helpers above ignore the result.
        if (anim != null) {
            delegate.getAnimationHostProvider().addAnimation(animationId, anim);
        }
        return anim;
    }

}
