/*
 * Maps each item to its current notification and to the GLNotificationHolder of the icon view
 * bound to it, so a notification set before or after binding still reaches the view.
 * setNotification and bind both push the stored notification to the holder. clear resets the
 * item's showNotification flag and detaches the holder. One lazily created instance is shared,
 * guarded by a class lock.
 */
package com.norbelor.scene3d.notify.badge;

import com.gl.engine.view.widget.icon.GLIconView;
import com.norbelor.scene3d.AppsInfo;
import com.norbelor.scene3d.FolderInfo;
import com.norbelor.scene3d.ui.GLNotificationHolder;

import java.util.HashMap;

/**
 * Keeps the notification of each item and shows it as a badge on the item's bound icon view.
 */
public class BadgeManager {
    private static BadgeManager instance;

    /**
     * HashMap keys rely on AppsInfo's equals and hashCode to find an item's entry again.
     */
    private final HashMap<AppsInfo, Object> notifications = new HashMap<>();
    private final HashMap<AppsInfo, GLNotificationHolder> holders = new HashMap<>();

    public static synchronized BadgeManager getInstance() {
        if (instance == null) {
            instance = new BadgeManager();
        }
        return instance;
    }

    public static synchronized boolean hasInstance() {
        return instance != null;
    }

    /**
     * The item shows this notification from now on (null takes it away).
     */
    public void setNotification(AppsInfo info, Object notification) {
        if (notification == null) {
            clear(info);
            return;
        }
        notifications.put(info, notification);
        info.showNotification = true;
        GLNotificationHolder holder = holders.get(info);
        if (holder != null) {
            holder.refreshAppIconNotification(notification);
        }
    }

    /**
     * The view shows the item's badge from now on.
     */
    public void bind(GLIconView view, AppsInfo info) {
        GLNotificationHolder holder = new GLNotificationHolder(view);
        view.setNotificationHolder(holder);
        // A later bind for the same item replaces the earlier holder, so only the most recently
        // bound view gets updates.
        holders.put(info, holder);
        // A null from get, for an item with no notification, is passed on so the new view starts
        // without a badge.
        holder.refreshAppIconNotification(notifications.get(info));
    }

    public void clear(AppsInfo info) {
        info.showNotification = false;
        notifications.remove(info);
        // Removing the holder means a view bound before clear gets no more updates until it is
        // bound again.
        GLNotificationHolder holder = holders.remove(info);
        if (holder != null) {
            holder.refreshAppIconNotification(null);
        }
    }

    /**
     * An emptied folder shows no badge.
     */
    public void clearFolder(FolderInfo folder) {
        clear(folder);
    }
}
