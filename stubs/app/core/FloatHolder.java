package app.core;

// Stand-in for Kotlin's Ref.FloatRef under the name FloatHolder: a float a lambda can change.
public final class FloatHolder {
    public float value;
}
