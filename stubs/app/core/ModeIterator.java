package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Stand-in for kotlin.ranges.IntProgressionIterator under its renamed name; callers read its
// hasNext field directly.
public final class ModeIterator implements Iterator<Integer> {
    private final int step;
    private final int finalElement;
    public boolean hasNext;
    private int next;

    public ModeIterator(int first, int last, int step) {
        this.step = step;
        // finalElement is last as given; Kotlin aligns it to the last value the step reaches.
        this.finalElement = last;
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    public int nextInt() {
        int value = next;
        if (value == finalElement) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
