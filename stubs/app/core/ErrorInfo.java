package app.core;

// Stand-in for androidx.biometric's BiometricErrorData (renamed library class): an error code and
// its message.
public final class ErrorInfo {
    public final int code;
    public final CharSequence message;

    public ErrorInfo(int code, CharSequence message) {
        this.code = code;
        this.message = message;
    }
}
