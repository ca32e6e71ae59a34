package app.core;

// Stand-in for Compose UI's TextLayoutResult, as a semantics text-layout action hands it out: the
// laid-out text and its size.
public final class TextLayoutData {
    public final String text;
    public final long size;

    public TextLayoutData(String text, long size) {
        this.text = text;
        this.size = size;
    }
}
