package app.core;

/**
 * Stands in for the media player library's transfer listener (bandwidth metering).
 */
public interface TransferListener {
}
