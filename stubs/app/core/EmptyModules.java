package app.core;

// Stand-in for kotlinx.serialization's EmptySerializersModule under its renamed holder.
public final class EmptyModules {
    public static final SerializersModuleData EMPTY = SerializersModuleData.empty();

    private EmptyModules() {
    }
}
