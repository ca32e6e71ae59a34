package app.core;

import android.net.Uri;
import android.view.Surface;

import java.util.Map;

/**
 * Loads a media item on the renderer's thread: the previous player is released, and a new one gets
 * the listener that copies its events into the renderer, the surface to draw into, the URI with
 * its request headers, as HLS or as a progressive file, and is prepared.
 */
public final class LoadSourceRunnable implements Runnable {
    public final VideoRenderer owner;
    public final Map<String, String> headers;
    public final Uri uri;
    public final boolean isHls;
    public final Surface surface;

    public LoadSourceRunnable(VideoRenderer owner, Map<String, String> headers, Uri uri, boolean isHls, Surface surface) {
        this.owner = owner;
        this.headers = headers;
        this.uri = uri;
        this.isHls = isHls;
        this.surface = surface;
    }

    @Override
    public final void run() {
        VideoRenderer renderer = this.owner;
        renderer.release();
        renderer.positionSeconds.setValue(0.0);
        renderer.durationSeconds.setValue(0.0);
        VideoPlayer player = new VideoPlayer(renderer.context);
        player.addListener(new VideoPlayerListener(renderer, player, this.uri));
        player.setVideoSurface(this.surface);
        player.setMediaSource(this.uri, this.headers, this.isHls);
        renderer.renderer = player;
        player.prepare();
    }
}
