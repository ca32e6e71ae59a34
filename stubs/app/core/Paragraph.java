package app.core;

// Stand-in for Compose UI text's ParagraphIntrinsics, as ParagraphLayoutCache reads it: the
// widest its text can be laid out, and whether its resolved fonts went stale. AndroidParagraph
// implements it.
public interface Paragraph {
    float getMaxIntrinsicWidth();

    boolean getHasStaleResolvedFonts();
}
