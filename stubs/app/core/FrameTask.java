package app.core;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Stand-in for the frame lambda of Compose runtime's Recomposer.runRecomposeAndApplyChanges (the
// body run in each frame: recompose the invalidated compositions and apply their changes, over the
// loop's work lists). That body is not in the app's sources: running it throws, saying so.
public final class FrameTask implements Function1<Long, Object> {
    public FrameTask(SessionStore store, ProbeTable lookup, ProbeTable flushIndex, List<Object> keysToClear,
            List<Object> valuesToClear, ProbeTable stale, List<PendingJob> pending, ProbeTable retained,
            ProbeTableSet locked) {
    }

    @Override
    public Object invoke(Long frameTimeNanos) {
        throw new UnsupportedOperationException("The recomposer's frame body is not in the first commit");
    }
}
