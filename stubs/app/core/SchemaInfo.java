package app.core;

// Stand-in for protobuf-lite's MessageInfo (renamed internal): the schema of a message class.
public interface SchemaInfo {
}
