// Stand-in for the obfuscated icon library: an icon view that shows a notification (GLIconView implements it).
package com.c.a.f.a.a;

public interface af {
    /** Has a notification. */
    boolean w();

    /** The notification shown. */
    Object x();

    /** Shows the notification over the text background drawable. */
    void a(Object notification, int textBackgroundResId);
}
