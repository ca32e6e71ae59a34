/*
 * Forwards each audio focus change to the given Handler, so the change code is handled later on
 * that handler's thread instead of inside the AudioManager callback.
 */
package app.core;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final Handler handler;
    public final AudioFocusHelper owner;

    public AudioFocusListener(AudioFocusHelper owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        this.handler.post(new IndexedRunnable(i, 1, this));
    }
}
