package app.core.transport;

// Stand-in for datatransport's WorkScheduler under the name DeferredTask gives it (not the
// player's app.core.BrightnessControl): schedules the upload of a transport context's events for
// the given attempt.
public interface BrightnessControl {
    void scheduleBatch(Payload context, int attemptNumber, boolean force);
}
