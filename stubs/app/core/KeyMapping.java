package app.core;

import android.view.KeyEvent;

// Stand-in for Compose foundation's platform KeyMapping: a key event as a KeyCommand, given as its
// ordinal + 1 (0: none) in Compose's order (LEFT_CHAR 1, RIGHT_CHAR 2, LINE_START 7, LINE_END 8,
// DELETE_PREV_CHAR 20, DELETE_NEXT_CHAR 21, SELECT_ALL 26, SELECT_LEFT_CHAR 27,
// SELECT_RIGHT_CHAR 28, SELECT_LINE_START 39, SELECT_LINE_END 40, NEW_LINE 44, TAB 45). It maps the
// keys whose commands KeyHandler carries out.
public final class KeyMapping {
    public int mapKey(KeyEvent event) {
        boolean shift = event.isShiftPressed();
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return shift ? 27 : 1;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return shift ? 28 : 2;
            case KeyEvent.KEYCODE_MOVE_HOME:
                return shift ? 39 : 7;
            case KeyEvent.KEYCODE_MOVE_END:
                return shift ? 40 : 8;
            case KeyEvent.KEYCODE_DEL:
                return 20;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                return 21;
            case KeyEvent.KEYCODE_A:
                return event.isCtrlPressed() ? 26 : 0;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                return 44;
            case KeyEvent.KEYCODE_TAB:
                return 45;
            default:
                return 0;
        }
    }
}
