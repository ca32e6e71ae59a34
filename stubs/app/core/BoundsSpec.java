package app.core;

// Stand-in for Compose UI's ImeOptions under the name BoundsSpec (the core text field's parameter
// in ArgsLambda kind 0). The code only names the type; it has no members.
public interface BoundsSpec {
}
