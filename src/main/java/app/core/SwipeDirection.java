package app.core;

/**
 * The direction the device screen's swipe gesture has locked onto; NONE until a drag picks one.
 * Only NONE is named in the app's sources here; the handlers that set the others are not.
 */
public enum SwipeDirection {
    NONE
}
