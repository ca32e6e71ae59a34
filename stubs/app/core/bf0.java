package app.core;

// Stand-in for Compose runtime's composable lambda type (composer, changed) under its obfuscated
// name bf0.
public interface bf0 extends kotlin.jvm.functions.Function2 {
}
