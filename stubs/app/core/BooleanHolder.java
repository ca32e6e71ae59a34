package app.core;

// Stand-in for Kotlin's Ref.BooleanRef under the name BooleanHolder: a boolean a lambda can
// change.
public final class BooleanHolder {
    public boolean value;
}
