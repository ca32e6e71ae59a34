package app.core;

// Stand-in for Compose UI's TextStyle under the name TextStyleValue; TextStyle implements it.
public interface TextStyleValue {
}
