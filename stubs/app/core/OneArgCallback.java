package app.core;

// Stand-in for Kotlin's Function1 under the name OneArgCallback.
public interface OneArgCallback extends kotlin.jvm.functions.Function1 {
}
