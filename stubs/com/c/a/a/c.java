// Stand-in for the obfuscated animator library: animator listener adapter with empty callbacks.
package com.c.a.a;

public abstract class c implements b {
    @Override
    public void a(a animation) {
    }

    @Override
    public void b(a animation) {
    }

    @Override
    public void c(a animation) {
    }

    @Override
    public void d(a animation) {
    }
}
