/*
 * Declares readiness, error reporting, reading into a buffer and skipping to a position for a
 * sample stream.
 */
package app.core;

public interface SampleStream {
    boolean isReady();

    void maybeThrowError();

    int readData(FormatHolder formatHolder, InputBuffer buffer, int readFlags);

    int skipData(long positionUs);
}
