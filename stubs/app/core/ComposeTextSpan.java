package app.core;

// Stand-in for Compose UI's FontWeight/TextAlign-style int value classes passed to Text boxed; kept,
// not applied.
public final class ComposeTextSpan {
    public final int value;

    public ComposeTextSpan(int value) {
        this.value = value;
    }
}
