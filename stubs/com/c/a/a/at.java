// Stand-in for the obfuscated animator library: update listener of the value animator.
package com.c.a.a;

public interface at {
    void a(al animation);
}
