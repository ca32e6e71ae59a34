package app.core;

import kotlin.jvm.functions.Function2;

// Stand-in for Compose UI's Modifier.pointerInput(key, block) under a renamed holder. The
// stand-in's views deliver no pointer events to such blocks (taps go through click elements), so
// the block is kept on the modifier with its key and never started.
public final class PointerInput {
    private PointerInput() {
    }

    public static ModifierList onPointer(Object modifier, Object key, Function2 block) {
        return ModifierList.with(modifier, new Element(key, block));
    }

    /** pointerInput(key, block): the same as onPointer. */
    public static ModifierList pointerInput(Object modifier, Object key, Object block) {
        return onPointer(modifier, key, (Function2) block);
    }

    /** A pointer-input block and the key it restarts on. */
    public static final class Element {
        public final Object key;
        public final Function2 block;

        public Element(Object key, Function2 block) {
            this.key = key;
            this.block = block;
        }
    }
}
