package app.core;

/**
 * Where the account stands for the room access gate (RoomAccessLambda's sign-in card, kind 1),
 * in the order the card branches on: signed out and guest get the sign-in (or upgrade) button,
 * checking and a failed confirmation the check's text, ready nothing. LinkUiKt names the same
 * status LinkStatus.
 */
public enum AccessStatus {
    SIGNED_OUT,
    GUEST,
    CHECKING,
    CONFIRMATION_FAILED,
    READY
}
