package app.core;

// Stand-in for Compose runtime's ComposableLambda under its obfuscated name el1, in its
// Function3 form (scope, composer, changed).
public interface el1 extends kotlin.jvm.functions.Function3 {
}
