package app.core;

// Stand-in for protobuf-lite's GeneratedMessageLite.Builder as the obfuscated billing log builders
// use it: m is the message being built, b() readies it for a change, a() gives it.
public abstract class LiteBuilder {
    public Object m;

    public LiteBuilder(Object message) {
        this.m = message;
    }

    public void b() {
    }

    public Object a() {
        return m;
    }
}
