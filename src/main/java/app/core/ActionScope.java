package app.core;

/** Where a device action shows (ActionEntry): on a device's detail screen, or in the player for all devices. */
public enum ActionScope {
    DEVICE_DETAIL,
    PLAYER_GLOBAL
}
