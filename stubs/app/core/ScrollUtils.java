package app.core;

// Stand-in for Compose foundation's verticalScroll and rememberScrollState under the name
// ScrollUtils: the scroll state is remembered and kept on the modifier; the stand-in's views
// scroll nothing themselves.
public class ScrollUtils {
    protected ScrollUtils() {
    }

    public static ModifierList verticalScroll(Object modifier, ScrollState state) {
        return ModifierList.with(modifier, state);
    }

    public static ScrollState rememberScrollState(ComposerState composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == EmptySlot.INSTANCE) {
            remembered = new ScrollState();
            composer.updateRememberedValue(remembered);
        }
        return (ScrollState) remembered;
    }

    /** ScrollState: the scroll position. */
    public static final class ScrollState {
        public int value;
    }
}
