package app.core;

// Stand-in for Compose UI's Alignment under the name ContentAlignment (the alignment of an image's
// content); Alignment implements it.
public interface ContentAlignment {
}
