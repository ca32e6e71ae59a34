package app.core;

// Stand-in for the Play Billing Lab override service's callback (renamed): receives the result code
// of an override request.
public interface OverrideCallback {
    void onResult(int requestId);
}
