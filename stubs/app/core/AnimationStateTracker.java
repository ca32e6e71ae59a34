package app.core;

// Stand-in for a renamed androidx animation state holder: whether its animator started, was
// canceled or ended.
public class AnimationStateTracker {
    public boolean started;
    public boolean canceled;
    public boolean ended;

    public void markStarted() {
        started = true;
    }

    public void markCanceled() {
        canceled = true;
    }

    public void markEnded() {
        ended = true;
    }
}
