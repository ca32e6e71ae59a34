package app.core;

import java.util.logging.Logger;

// Stand-in for okio's JvmOkioKt logger holder ("okio.Okio").
public final class IoLog {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private IoLog() {
    }
}
