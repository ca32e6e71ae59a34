package app.core;

// Stand-in for Coil's NullRequestDataException: the error of an image request with no data.
public final class EmptySourceError extends RuntimeException {
    public EmptySourceError() {
        super("The request's data is null.");
    }
}
