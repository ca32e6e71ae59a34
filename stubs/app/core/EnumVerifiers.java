package app.core;

// Stand-in for protobuf-lite's Internal.EnumVerifier (renamed): the default accepts every number.
public interface EnumVerifiers {
    EnumVerifiers DEFAULT_VERIFIER = number -> true;

    boolean isInRange(int number);
}
