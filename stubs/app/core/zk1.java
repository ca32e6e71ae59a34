package app.core;

// Stand-in for Kotlin's Function1 as the compiled Compose code names a one-argument callback (zk1).
public interface zk1 extends kotlin.jvm.functions.Function1 {
}
