package app.core;

import android.media.AudioManager;

import kotlin.jvm.functions.Function1;

/**
 * An audio focus change (tag 1), run on the focus listener's handler thread: the helper notes
 * whether focus is held and its listener is told of the change.
 */
public final class IndexedRunnable implements Runnable {
    public final int focusChange;
    public final int tag;
    public final AudioFocusListener source;

    public IndexedRunnable(int focusChange, int tag, AudioFocusListener source) {
        this.focusChange = focusChange;
        this.tag = tag;
        this.source = source;
    }

    @Override
    public final void run() {
        AudioFocusHelper helper = this.source.owner;
        helper.hasFocus = this.focusChange == AudioManager.AUDIOFOCUS_GAIN;
        Object listener = helper.listener;
        if (listener instanceof Function1) {
            ((Function1) listener).invoke(this.focusChange);
        }
    }
}
