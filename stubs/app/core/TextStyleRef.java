package app.core;

// Stand-in for Compose UI's TextStyle under the name TextStyleRef; TextStyle implements it.
public interface TextStyleRef {
}
