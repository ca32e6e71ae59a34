package app.core;

/**
 * Stands in for the Play services client whose service (a RemoteServiceProxy) TaskDispatcher's
 * default role calls with a callback binder.
 */
public class CallbackServiceClient extends cv4 {
    public CallbackServiceClient(Object service) {
        super(service);
    }
}
