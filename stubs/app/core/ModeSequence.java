package app.core;

import java.util.Iterator;

// Stand-in for kotlin.ranges.IntProgression under its renamed name: the ints from first to last
// by step, iterated with a ModeIterator.
public class ModeSequence implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public ModeSequence(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new ModeIterator(first, last, step);
    }
}
