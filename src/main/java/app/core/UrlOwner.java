package app.core;

/** The owner that a UrlSets belongs to. */
public interface UrlOwner {
}
