/*
 * Lets a view report whether it has a notification, hand it over, and redraw its badge from one.
 */
package com.norbelor.launcher.apps.components.notification;

/**
 * Something that shows an app's notification, such as an icon's badge.
 */
public interface NotificationHolder {
    boolean hasNotification();

    Object getNotification();

    void refreshAppIconNotification(Object notification);
}
