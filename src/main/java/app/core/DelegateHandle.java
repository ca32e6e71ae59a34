package app.core;

/**
 * What FetchOperations.fetch transfers through: the delegate FetchContinuation keeps. fetch's body, which
 * would say more, is not in the app's sources.
 */
public interface DelegateHandle {
}
