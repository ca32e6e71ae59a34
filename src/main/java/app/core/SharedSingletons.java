package app.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The Link screens' shared singletons: the dialogs' fixed titles and buttons (LinkScreenLambda's
 * variants: the removal and ban notices acknowledge on RoomManager), the room code's copy icon,
 * the slider's thumb, the top-start alignment, and CoroutineScope(context).
 */
public final class SharedSingletons {
    public static final Alignment TOP_START = Alignments.TOP_START;

    public static final Function2 kickConfirm = new LinkScreenLambda(1);
    public static final Function2 promptTitle = new LinkScreenLambda(3);
    public static final Function2 kickTitle = new LinkScreenLambda(4);
    public static final Function2 copyIcon = new LinkScreenLambda(5);
    public static final Function2 banConfirm = new LinkScreenLambda(6);
    public static final Function2 banTitle = new LinkScreenLambda(7);
    public static final Function2 createRoomTitle = new LinkScreenLambda(8);
    public static final Function2 joinRoomTitle = new LinkScreenLambda(9);

    /** The level slider's thumb (the slider's state, composer, changed): the platform slider draws its own. */
    public static final kotlin.jvm.functions.Function3<Object, ComposerState, Integer, Unit> sliderThumb =
            (state, composer, changed) -> Unit.INSTANCE;

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    private SharedSingletons() {
    }
}
