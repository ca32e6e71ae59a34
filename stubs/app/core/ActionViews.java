package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Stand-in for the renamed composable the lock overlay (ContentLambda kind 3) shows over the
// screens: a box covering the screen (opaque, taking the touches), holding a lock icon button
// that runs the action.
public final class ActionViews {
    private ActionViews() {
    }

    public static void actionButton(Function0 onClick, ComposerState composer, int changed) {
        composer.startReplaceGroup(-1301);
        ViewNodes.layout(composer, AxisPolicy.box(Alignment.CENTER), ModifierList.with(androidx.compose.foundation.layout.d.c, new ModifierElements.Cover()),
                (Function2<ComposerState, Integer, Unit>) (c, ch) -> {
                    MaterialViews.button(onClick, null, true, (Function2<ComposerState, Integer, Unit>) (c2, ch2) -> {
                        MaterialViews.icon(null, "Lock", null, c2);
                        return Unit.INSTANCE;
                    }, c);
                    return Unit.INSTANCE;
                });
        composer.endReplaceGroup();
    }
}
