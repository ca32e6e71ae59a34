package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose runtime's change-list Operations stack as the code fills it: the code
// pushes an operation, sets its arguments and checks the argument masks; a complete SIDE_EFFECT
// is queued on the composer to run once the pass is applied.
public final class OpQueue {
    private final ComposerState composer;
    private Operation current;
    private final Object[] objectArgs = new Object[4];
    public int intArgMask;
    public int objectArgMask;

    OpQueue(ComposerState composer) {
        this.composer = composer;
    }

    public void push(Operation operation) {
        current = operation;
        intArgMask = 0;
        objectArgMask = 0;
    }

    void setObject(int index, Object value) {
        objectArgs[index] = value;
        objectArgMask |= 1 << index;
        if (current == Operation.SIDE_EFFECT && objectArgMask == maskFor(this, current.objectCount)) {
            composer.recordSideEffect((Function0<?>) value);
        }
    }

    /** The mask with the low count bits set: every argument of that many set. */
    public static int maskFor(OpQueue queue, int count) {
        return count == 0 ? 0 : (-1 >>> (32 - count));
    }
}
