package app.core;

import android.view.KeyEvent;

// Stand-in for Compose UI's KeyEvent, boxed: the platform event it wraps (nativeKeyEvent).
public final class KeyEventHolder {
    public final KeyEvent nativeEvent;

    public KeyEventHolder(KeyEvent nativeEvent) {
        this.nativeEvent = nativeEvent;
    }
}
