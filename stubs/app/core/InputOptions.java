package app.core;

// Stand-in for Compose foundation's MutableInteractionSource under the name InputOptions (the core
// text field's parameter in ArgsLambda kind 0); InteractionHolder implements it.
public interface InputOptions {
}
