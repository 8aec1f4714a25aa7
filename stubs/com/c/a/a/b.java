// Stand-in for the obfuscated animator library: animator listener (a start, b repeat, c end, d cancel).
package com.c.a.a;

public interface b {
    void a(a animation);

    void b(a animation);

    void c(a animation);

    void d(a animation);
}
