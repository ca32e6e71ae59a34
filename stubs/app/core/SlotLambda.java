package app.core;

// Stand-in for the core text field's decorationBox under the name SlotLambda (ArgsLambda kind 0).
// The code only names the type; the stand-in's text field is the plain EditText, undecorated.
public interface SlotLambda {
}
