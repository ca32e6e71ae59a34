package app.core;

import java.util.Objects;

// Stand-in for Compose UI's TransformedText: the text a visual transformation shows, and its
// offset mapping (kept, not applied: the stand-in's text fields show their text as it is).
public final class TransformedText {
    public final CharSequence text;
    public final Object offsetMapping;

    public TransformedText(CharSequence text, Object offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransformedText && Objects.equals(String.valueOf(((TransformedText) o).text), String.valueOf(text))
                && Objects.equals(((TransformedText) o).offsetMapping, offsetMapping);
    }

    @Override
    public int hashCode() {
        return String.valueOf(text).hashCode() * 31 + Objects.hashCode(offsetMapping);
    }
}
