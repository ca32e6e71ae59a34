package app.core;

// Stand-in for Kotlin's Ref.FloatRef under the name FloatCell: a float a lambda can change.
public final class FloatCell {
    public float element;
}
