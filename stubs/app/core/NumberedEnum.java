package app.core;

// Stand-in for protobuf-lite's Internal.EnumLite (renamed): an enum with a wire number.
public interface NumberedEnum {
    int getNumber();
}
