package app.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in for androidx emoji2's EmojiCompat (renamed). No emoji font is bundled here, so loading
// ends in the failed state (2) and text passes through unchanged; registered callbacks are kept.
public final class EmojiSupport {
    private static final EmojiSupport INSTANCE = new EmojiSupport();

    private int loadState = 2;
    private final List<EmojiReloadCallback> callbacks = new ArrayList<>();

    public static EmojiSupport getInstance() {
        return INSTANCE;
    }

    public synchronized int getLoadState() {
        return loadState;
    }

    public CharSequence process(int start, int end, int maxEmojiCount, CharSequence text) {
        return text;
    }

    public synchronized void registerInitCallback(EmojiReloadCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}
