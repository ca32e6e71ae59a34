package app.core;

// Stand-in for androidx.credentials' FrameworkClassParsingException: a response bundle that does
// not hold the fields of its type.
public final class ParseFailure extends Exception {
    public ParseFailure() {
        super();
    }
}
