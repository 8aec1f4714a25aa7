// Stand-in for the utility library's long-keyed map: hands its work to android.util.LongSparseArray.
package com.base.util.collection.sparse;

import android.util.LongSparseArray;

public class LongObjectMap<V> {
    private final LongSparseArray<V> entries;

    public LongObjectMap(int initialCapacity) {
        entries = new LongSparseArray<V>(initialCapacity);
    }

    public void put(long key, V value) {
        entries.put(key, value);
    }

    public V get(long key) {
        return entries.get(key);
    }

    public void remove(long key) {
        entries.remove(key);
    }

    public void clear() {
        entries.clear();
    }
}
