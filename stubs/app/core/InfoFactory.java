package app.core;

// Stand-in for protobuf-lite's MessageInfoFactory (renamed internal).
public interface InfoFactory {
    boolean supports(Class cls);

    SchemaInfo infoFor(Class cls);
}
