package app.core;

/**
 * The host ContentSlots hands to its header content (HeaderContent). The app's sources name it
 * nowhere else and read none of its members.
 */
public final class ScreenHost {
}
