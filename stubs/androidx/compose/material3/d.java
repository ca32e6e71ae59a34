package androidx.compose.material3;

import app.core.AnimSpecs;
import app.core.ComposerState;
import app.core.MaterialViews;
import app.core.ModifierElements;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Stand-in for Compose material3's SwitchKt under its renamed class: Switch(checked,
// onCheckedChange, modifier, thumbContent, enabled, colors, ...) as a clickable node centring the
// word ("On", "Off") that shows the state it is in, padded at its sides only (it fits in a
// switch's height); a tap asks for the other state. A null onCheckedChange makes it read-only.
// b_2 and c_2 are SwitchKt's thumb motion specs (snap while pressed, else a 100 ms tween), kept as
// descriptions.
public final class d {
    public static final Object b_2 = "snap()";
    public static final Object c_2 = AnimSpecs.tween(100, 0, null);

    public static void a(boolean checked, Function1 onCheckedChange, Object modifier, boolean enabled, Object colors,
            ComposerState composer, int changed, int defaults) {
        MaterialViews.iconButton(() -> {
            if (onCheckedChange != null) {
                onCheckedChange.invoke(!checked);
            }
            return Unit.INSTANCE;
        }, modifier, enabled && onCheckedChange != null, (kotlin.jvm.functions.Function2<ComposerState, Integer, Unit>) (c, ch) -> {
            MaterialViews.text(checked ? "On" : "Off", new ModifierElements.Padding(12f, 0f, 12f, 0f), c);
            return Unit.INSTANCE;
        }, composer);
    }

    private d() {
    }
}
