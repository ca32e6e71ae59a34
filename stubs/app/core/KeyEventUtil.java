package app.core;

import android.view.KeyEvent;

// Stand-in for Compose UI's key event accessors: keyOf is KeyEvent.key (the key code as a Key, see
// Keys), typeOf is KeyEvent.type (KeyDown 2, KeyUp 1, Unknown 0).
public final class KeyEventUtil {
    private KeyEventUtil() {
    }

    public static long keyOf(KeyEvent event) {
        return Keys.of(event.getKeyCode());
    }

    public static int typeOf(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                return 2;
            case KeyEvent.ACTION_UP:
                return 1;
            default:
                return 0;
        }
    }
}
