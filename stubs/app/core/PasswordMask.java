package app.core;

// Stand-in for Compose UI's PasswordVisualTransformation under the name PasswordMask: each
// character shown as a bullet.
public final class PasswordMask implements ModifierState {
    public static final char MASK = '\u2022';

    public String filter(String text) {
        StringBuilder masked = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            masked.append(MASK);
        }
        return masked.toString();
    }
}
