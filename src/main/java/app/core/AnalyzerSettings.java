package app.core;

/**
 * The analyzer's settings. The analysis only requires that they are present; it reads no value
 * from them.
 */
public final class AnalyzerSettings {
}
