package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Stand-in for Compose runtime's RecomposeScopeImpl: the scope of one restart group. States read
// while it composes record it; a write invalidates it and its composition re-runs its block.
public final class RestartScope extends RecomposeScope implements StateReads.ReadObserver {
    final ComposerState.Group group;
    CompositionRoot composition;
    final List<Object> reads = new ArrayList<>();
    boolean invalid;
    boolean released;

    RestartScope(ComposerState.Group group, CompositionRoot composition) {
        this.group = group;
        this.composition = composition;
    }

    @Override
    public void onRead(Object state) {
        StateReads.addReader(state, this);
        if (!reads.contains(state)) {
            reads.add(state);
        }
    }

    /** Forgets the reads of the last pass before the scope composes again. */
    void clearReads() {
        for (Object s : reads) {
            StateReads.removeReader(s, this);
        }
        reads.clear();
    }

    void release() {
        released = true;
        clearReads();
    }

    @Override
    public void invalidate() {
        if (!released && composition != null) {
            composition.invalidate(this);
        }
    }

    /** Re-runs the function this scope belongs to, as its restart block says. */
    void rerun(ComposerState composer) {
        Object restart = restartBlock();
        if (restart instanceof Function2) {
            ((Function2) restart).invoke(composer, 1);
        } else if (restart instanceof Function1) {
            ((Function1) restart).invoke(composer);
        }
    }
}
