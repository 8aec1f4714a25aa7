// Stand-in for the obfuscated animator library: type evaluator (fraction, start value, end value).
package com.c.a.a;

public interface ak {
    Object a(float fraction, Object from, Object to);
}
