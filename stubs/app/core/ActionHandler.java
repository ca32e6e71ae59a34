package app.core;

import java.io.IOException;

/**
 * Stands in for the media player library's media source event listener: load and format events of
 * a window's period. Each method does nothing unless a listener overrides it.
 */
public interface ActionHandler {
    default void onLoadStarted(int windowIndex, MediaPeriodKey periodKey, ConfigHolder2 loadInfo, ActionParams loadData) {
    }

    default void onLoadCompleted(int windowIndex, MediaPeriodKey periodKey, ConfigHolder2 loadInfo, ActionParams loadData) {
    }

    default void onLoadCanceled(int windowIndex, MediaPeriodKey periodKey, ConfigHolder2 loadInfo, ActionParams loadData) {
    }

    default void onLoadError(int windowIndex, MediaPeriodKey periodKey, ConfigHolder2 loadInfo, ActionParams loadData, IOException error, boolean wasCanceled) {
    }

    default void onDownstreamFormatChanged(int windowIndex, MediaPeriodKey periodKey, ActionParams loadData) {
    }

    default void onUpstreamDiscarded(int windowIndex, MediaPeriodKey periodKey, ActionParams loadData) {
    }
}
