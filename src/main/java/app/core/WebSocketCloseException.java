/*
 * Checked exception that carries a WebSocket close code; a character-coding failure maps to 1007,
 * the close code for payload data that does not match its message type.
 */
package app.core;

import java.nio.charset.CharacterCodingException;

public class WebSocketCloseException extends Exception {
    public final int closeCode;

    public WebSocketCloseException(int i) {
        this.closeCode = i;
    }

    public WebSocketCloseException(int i, String str) {
        super(str);
        this.closeCode = i;
    }

    public WebSocketCloseException(CharacterCodingException characterCodingException) {
        super(characterCodingException);
        this.closeCode = 1007;
    }
}
