package app.core;

// Stand-in for the CBOR library's failure when an item is not of the type asked for (renamed).
public class CborTypeException extends CborException {
    public CborTypeException(String message) {
        super(message);
    }
}
