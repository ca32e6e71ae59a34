package app.core;

// Stand-in for Compose UI's PasswordVisualTransformation: shows each character as the mask.
public final class MaskedInput implements ModifierState {
    public final char mask = '\u2022';

    public String filter(String text) {
        StringBuilder masked = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            masked.append(mask);
        }
        return masked.toString();
    }
}
