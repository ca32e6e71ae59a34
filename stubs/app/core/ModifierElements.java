package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for the Compose UI modifier elements the view nodes act on (clickable, padding, size,
// fill, weight, semantics, cover). Elements of other kinds (drawing, animation, gestures) are kept in the
// chain and ignored.
public final class ModifierElements {
    private ModifierElements() {
    }

    /** clickable / toggleable / selectable: onClick runs on a tap. */
    public static final class Click {
        public final Function0<?> onClick;
        public final boolean enabled;

        public Click(Function0<?> onClick, boolean enabled) {
            this.onClick = onClick;
            this.enabled = enabled;
        }
    }

    /** padding in dp; start/top/end/bottom. */
    public static final class Padding {
        public final float start;
        public final float top;
        public final float end;
        public final float bottom;

        public Padding(float start, float top, float end, float bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
    }

    /** size in dp; a negative side is left free. */
    public static final class Size {
        public final float width;
        public final float height;

        public Size(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /** fillMaxWidth / fillMaxHeight / fillMaxSize. */
    public static class Fill {
        public final boolean width;
        public final boolean height;
        public final float fraction;

        public Fill(boolean width, boolean height, float fraction) {
            this.width = width;
            this.height = height;
            this.fraction = fraction;
        }
    }

    /** weight in a row or column. */
    public static class Weight {
        public final float weight;

        public Weight(float weight) {
            this.weight = weight;
        }
    }

    /** An overlay laid over the screen: opaque in the window's background colour, it takes the touches. */
    public static final class Cover {
    }

    /** semantics: a content description and/or a test tag, and whether it is selected (null: not said). */
    public static final class Semantics {
        public final String description;
        public final String testTag;
        public final Boolean selected;

        public Semantics(String description, String testTag) {
            this(description, testTag, null);
        }

        public Semantics(String description, String testTag, Boolean selected) {
            this.description = description;
            this.testTag = testTag;
            this.selected = selected;
        }
    }
}
