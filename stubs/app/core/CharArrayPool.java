package app.core;

import java.util.ArrayDeque;

// Stand-in for kotlinx serialization's CharArrayPool (renamed internal): char buffers kept for
// reuse, up to a total size.
public final class CharArrayPool {
    public static final CharArrayPool INSTANCE = new CharArrayPool();
    private static final int MAX_TOTAL = 1024 * 1024;

    public final ArrayDeque<char[]> arrays = new ArrayDeque<>();
    public int totalSize;

    public synchronized void release(char[] array) {
        if (totalSize + array.length < MAX_TOTAL) {
            totalSize += array.length;
            arrays.addLast(array);
        }
    }
}
