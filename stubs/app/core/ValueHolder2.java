package app.core;

// Stand-in for Play services' Api (renamed): an API's name, client builder and client key.
public final class ValueHolder2 {
    public final String name;
    public final Object clientBuilder;
    public final Object clientKey;

    public ValueHolder2(String name, Object clientBuilder, Object clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }
}
