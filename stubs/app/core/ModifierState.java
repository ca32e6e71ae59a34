package app.core;

// Stand-in for Compose UI's VisualTransformation under the name ModifierState (the text fields'
// parameter ArgsLambda restarts them with); MaskedInput and PasswordMask implement it. The
// stand-in's text fields show the text masked under these two, else as typed.
public interface ModifierState {
}
