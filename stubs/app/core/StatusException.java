package app.core;

import com.google.android.gms.common.api.Status;

// Stand-in for Play services' ApiException under the name StatusException: a failed call's status.
public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.l + ": ");
        this.status = status;
    }
}
