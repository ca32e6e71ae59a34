package app.core;

/**
 * Stands in for the Play services client whose service (a ParcelServiceProxy) TaskDispatcher's
 * role 13 calls one way.
 */
public class ParcelServiceClient extends cv4 {
    public ParcelServiceClient(Object service) {
        super(service);
    }
}
