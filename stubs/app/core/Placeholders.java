package app.core;

// Stand-in for Compose UI text's FontFamily.Resolver under the name Placeholders (the third
// argument of ParagraphLayoutCache, handed on to AndroidParagraph). The stand-in's paragraphs use
// the platform's default font, so it has no members.
public interface Placeholders {
}
