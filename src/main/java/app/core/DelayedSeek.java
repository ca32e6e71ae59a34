package app.core;

/**
 * Seeks the owner's renderer to a position given in seconds.
 */
public final class DelayedSeek implements Runnable {
  public final VideoRenderer owner;
  public final double seconds;

  public DelayedSeek(VideoRenderer owner, double seconds) {
    this.owner = owner;
    this.seconds = seconds;
  }

  @Override
  public final void run() {
    VideoPlayer renderer = this.owner.renderer;
    if (renderer != null) {
      // Seconds become whole milliseconds, truncated: 2.5 seeks to 2500. Does nothing without a
      // renderer.
      renderer.seekTo((long) (this.seconds * 1000.0));
    }
  }
}
