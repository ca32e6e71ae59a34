package app.core;

import java.io.IOException;

// Stand-in for the media player library's ParserException (ExoPlayer): malformed media data.
public class ParserException extends IOException {
    public ParserException(String message) {
        super(message);
    }
}
