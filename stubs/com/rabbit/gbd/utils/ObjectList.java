// Plain stand-in for the engine (not the engine): a growable list of objects; get past the end
// gives null.
package com.rabbit.gbd.utils;

import java.util.Arrays;

public final class ObjectList {
    public int size;
    private Object[] items;

    // The byte argument's meaning is unknown; it is not used.
    public ObjectList(int capacity, byte unused) {
        items = new Object[Math.max(capacity, 1)];
    }

    public void add(Object item) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = item;
    }

    public Object get(int index) {
        return index >= 0 && index < size ? items[index] : null;
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }
}
