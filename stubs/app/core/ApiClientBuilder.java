package app.core;

// Stand-in for Play services' Api.AbstractClientBuilder (renamed): the builder of an API's client,
// told apart by the kind the code passes.
public final class ApiClientBuilder {
    public final int kind;

    public ApiClientBuilder(int kind) {
        this.kind = kind;
    }
}
