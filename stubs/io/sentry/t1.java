package io.sentry;

import android.content.Context;

// Stand-in for the obfuscated Sentry Android class io.sentry.t1: a factory that builds a value
// from a Context, and the null-check failure that Guava-style entry checks raise.
public abstract class t1 {
    public abstract Object f(Context context);

    public static void i(String message) {
        throw new NullPointerException(message);
    }
}
