package app.core;

// Stand-in for the CBOR library's checked parse failure (renamed).
public class CborException extends Exception {
    public CborException(String message) {
        super(message);
    }
}
