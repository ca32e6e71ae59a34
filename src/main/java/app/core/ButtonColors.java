package app.core;

/**
 * Colours of a settings panel row (see ComposeHelpersKt's render functions): the row background,
 * its text, the accent of counts and pills, and the two ends of the progress gradient.
 */
public final class ButtonColors {
    public final long background;
    public final long content;
    public final long accent;
    public final long gradientStart;
    public final long gradientEnd;

    public ButtonColors(long background, long content, long accent, long gradientStart, long gradientEnd) {
        this.background = background;
        this.content = content;
        this.accent = accent;
        this.gradientStart = gradientStart;
        this.gradientEnd = gradientEnd;
    }
}
