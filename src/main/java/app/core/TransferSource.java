package app.core;

/**
 * What FetchOperations.fetch transfers from: the source FetchContinuation keeps. fetch's body, which
 * would say more, is not in the app's sources.
 */
public interface TransferSource {
}
