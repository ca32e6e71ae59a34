package app.core;

import java.util.Arrays;

// Stand-in for Compose runtime's MutableVector: a growable array with a public size.
public class CallbackQueue {
    public Object[] content;
    public int size;

    public CallbackQueue(Object[] content) {
        this.content = content;
    }

    public boolean add(Object element) {
        // A full array grows to at least 16 slots here, while MutableVector grows to the larger of
        // the needed size and double the array.
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(size * 2, 16));
        }
        content[size++] = element;
        return true;
    }

    public Object removeAt(int index) {
        Object removed = content[index];
        if (index != size - 1) {
            System.arraycopy(content, index + 1, content, index, size - index - 1);
        }
        size--;
        content[size] = null;
        return removed;
    }

    public boolean contains(Object element) {
        for (int i = 0; i < size; i++) {
            if (java.util.Objects.equals(content[i], element)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNotEmpty() {
        return size != 0;
    }
}
