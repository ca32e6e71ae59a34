package androidx.compose.foundation;

import app.core.ModifierElements;
import app.core.ModifierList;
import kotlin.jvm.functions.Function0;

// Stand-in for Compose foundation's BackgroundKt and ClickableKt under the short name a_2:
// backgrounds are kept as elements the views do not draw; clickable becomes a click listener.
public final class a_2 {
    private a_2() {
    }

    /** background(color, shape). */
    public static ModifierList b(Object modifier, long color, Object shape) {
        return ModifierList.with(modifier, new Background(color, null, shape));
    }

    /** background(brush). */
    public static ModifierList a(Object modifier, Object brush) {
        return ModifierList.with(modifier, new Background(0L, brush, null));
    }

    /** clickable(enabled, onClickLabel, role, onClick), the omitted ones by mask. */
    public static ModifierList e(Object modifier, boolean enabled, String onClickLabel, Object role, Function0<?> onClick, int mask) {
        return ModifierList.with(modifier, new ModifierElements.Click(onClick, (mask & 1) != 0 || enabled));
    }

    /** clickable(interactionSource, indication, enabled, onClickLabel, role, onClick), by mask. */
    public static ModifierList d(Object modifier, Object interactionSource, Object indication, boolean enabled, Object role,
            Function0<?> onClick, int mask) {
        return ModifierList.with(modifier, new ModifierElements.Click(onClick, (mask & 4) != 0 || enabled));
    }

    /** A background; views draw nothing of their own. */
    public static final class Background {
        public final long color;
        public final Object brush;
        public final Object shape;

        Background(long color, Object brush, Object shape) {
            this.color = color;
            this.brush = brush;
            this.shape = shape;
        }
    }
}
