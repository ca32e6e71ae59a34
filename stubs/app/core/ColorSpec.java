package app.core;

// Stand-in for Compose material3's TextFieldColors under the name ColorSpec (a text field's colors
// in ArgsLambda kind 1); FieldColors implements it. Nothing draws them.
public interface ColorSpec {
}
