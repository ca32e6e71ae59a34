package app.core;

// Stand-in for Compose UI's TextStyle under the name TextStyleSpec; TextStyle implements it.
public interface TextStyleSpec {
}
