package app.core;

// Stand-in for Compose material's ButtonColors under the name ActionColors, as a dialog's cancel
// button reads it (ContentLambda kind 1): the colour of its label. Colours are kept, not drawn.
public final class ActionColors {
    public final long textColor;

    public ActionColors(long textColor) {
        this.textColor = textColor;
    }
}
