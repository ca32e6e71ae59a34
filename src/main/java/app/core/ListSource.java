package app.core;

/**
 * The list source ContentSlots hands to its body content (BodyContent). The app's sources name it
 * nowhere else and read none of its members.
 */
public final class ListSource {
}
