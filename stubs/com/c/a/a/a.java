// Stand-in for the obfuscated animator library (one family, also named com.e.b.a): the base animator; listeners are b.
package com.c.a.a;

import java.util.ArrayList;

public abstract class a {
    final ArrayList<b> listeners = new ArrayList<>();

    /** Adds a start/repeat/end/cancel listener. */
    public void a(b listener) {
        listeners.add(listener);
    }

    /** Start. */
    public abstract void a();

    /** Cancel. */
    public abstract void b();
}
