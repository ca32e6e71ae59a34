package app.core;

// Stand-in for Compose foundation's KeyboardOptions under the name StyleSpec (a text field's
// parameter in ArgsLambda kind 1); KeyboardSpec implements it.
public interface StyleSpec {
}
