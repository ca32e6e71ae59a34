package app.core;

/**
 * The player's audio focus: the AudioManager, the focus listener, the request made for it, and
 * whether focus is held. listener is told of focus changes.
 */
public final class AudioFocusHelper {
    public Object audioManager;
    public Object focusListener;
    public Object focusRequest;
    public Object listener;
    public boolean hasFocus;
}
