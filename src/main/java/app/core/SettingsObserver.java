/*
 * Bridges content-change callbacks into a channel. Each onChange sends Unit as a payload-free
 * signal, on the thread of the handler given to the constructor.
 */
package app.core;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import kotlin.Unit;
import kotlinx.coroutines.channels.SendChannel;

/**
 * SettingsObserver
 * 内容变化时通知监听者
 */
public final class SettingsObserver extends ContentObserver {
    public final SendChannel listener;

    public SettingsObserver(SendChannel listener, Handler handler) {
        super(handler);
        this.listener = listener;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        // The result of offer is ignored, so a signal the channel cannot take at once is dropped
        // rather than retried.
        listener.offer(Unit.INSTANCE);
    }
}
