package app.core;

// Stand-in for protobuf-lite's runtime holder (renamed internal): a static state other classes
// read to make sure it is initialized.
public final class ProtoRuntime {
    public static volatile int state;

    private ProtoRuntime() {
    }
}
