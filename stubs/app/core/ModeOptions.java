package app.core;

// Stand-in for kotlin.ranges.IntRange under its renamed name: first..last by 1.
public final class ModeOptions extends ModeSequence {
    public ModeOptions(int first, int last) {
        super(first, last, 1);
    }
}
