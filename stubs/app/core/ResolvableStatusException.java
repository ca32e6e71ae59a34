package app.core;

import com.google.android.gms.common.api.Status;

// Stand-in for Play services' ResolvableApiException under the name ResolvableStatusException: a
// failed call whose status carries a resolution the user can start.
public final class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }
}
