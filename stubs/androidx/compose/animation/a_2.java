package androidx.compose.animation;

import app.core.AxisPolicy;
import app.core.ComposerState;
import app.core.ViewNodes;
import app.core.VisibilityScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Stand-in for Compose animation's AnimatedVisibilityKt under its renamed name a_2: c is
// AnimatedVisibility(visible, modifier, enter, exit, label, content). No animation: while visible
// the content shows at once in a box node carrying the modifier; when not visible nothing is
// emitted, so the content leaves the composition (its remembered values are forgotten).
public final class a_2 {
    private a_2() {
    }

    @SuppressWarnings("unchecked")
    public static void c(boolean visible, Object modifier, Object enter, Object exit, String label, Object content,
            ComposerState composer, int changed, int defaults) {
        if (visible) {
            composer.startReplaceGroup(-1201);
            ViewNodes.layout(composer, AxisPolicy.box(null), modifier, (c, flags) -> {
                ((Function3<Object, Object, Object, Object>) content).invoke(VisibilityScope.INSTANCE, c, 0);
                return Unit.INSTANCE;
            });
        } else {
            composer.startReplaceGroup(-1202);
        }
        composer.endReplaceGroup();
    }
}
