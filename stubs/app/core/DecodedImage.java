package app.core;

// Stand-in for an image loader's decoded image type (renamed library internal).
public interface DecodedImage {
}
