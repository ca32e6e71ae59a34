package app.core;

import java.io.IOException;

/**
 * Stands in for protobuf's encoding failure (CodedOutputStream.OutOfSpaceException's base).
 */
public class EncodingException extends IOException {
    public EncodingException(String message) {
        super(message);
    }
}
