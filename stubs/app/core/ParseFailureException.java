package app.core;

// Stand-in for androidx.credentials' GetCredentialException family, with the numeric kind the
// code passes (4: no credential on the device).
public final class ParseFailureException extends RuntimeException {
    public final int kind;

    public ParseFailureException(int kind, String message) {
        super(message);
        this.kind = kind;
    }
}
