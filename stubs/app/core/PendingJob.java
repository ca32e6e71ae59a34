package app.core;

// Stand-in for Compose runtime's ControlledComposition as the recomposer's loop ends it: its
// pending changes abandoned (cancel) or told applied (complete). The stand-in's CompositionRoot
// applies each pass as it composes and is not queued on a recomposer.
public interface PendingJob {
    void cancel();

    void complete();
}
