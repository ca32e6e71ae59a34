package coil3.request;

// Stand-in for Coil's ErrorResult (Coil is not a dependency here): a failed request's cause (c).
public final class ErrorResult {
    public final Throwable c;

    public ErrorResult(Throwable throwable) {
        this.c = throwable;
    }
}
