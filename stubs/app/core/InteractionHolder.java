package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

// Stand-in for Compose foundation's MutableInteractionSource: clickable cells keep one each. Its
// interactions are a shared flow with room for 16 (as the real one); emit (compiled form, the
// continuation passed by hand) sends one to whoever collects. The stand-in's cells emit none (no
// press indication is drawn).
public final class InteractionHolder implements InputOptions {
    public final MutableSharedFlow<Object> interactions =
            SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    /** The continuation is typed Object so that Kotlin callers may pass it by hand. */
    @SuppressWarnings("unchecked")
    public Object emit(Object interaction, Object continuation) {
        return interactions.emit(interaction, (Continuation<? super kotlin.Unit>) continuation);
    }
}
