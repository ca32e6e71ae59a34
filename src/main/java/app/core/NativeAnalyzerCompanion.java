package app.core;

/**
 * An empty holder exposed as NativeAnalyzer.Companion. It has no members.
 */
public final class NativeAnalyzerCompanion {
}
