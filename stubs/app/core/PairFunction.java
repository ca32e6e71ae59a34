package app.core;

// Stand-in for Kotlin's Function2 under the name PairFunction.
public interface PairFunction extends kotlin.jvm.functions.Function2 {
}
