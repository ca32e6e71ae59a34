package app.core;

// Stand-in for kotlinx.coroutines.channels.BufferOverflow under its renamed name.
public enum OptionsHolder {
    SUSPEND, DROP_OLDEST, DROP_LATEST
}
