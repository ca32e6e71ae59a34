package app.core;

import kotlin.coroutines.Continuation;

/**
 * Stands in for the image loader's Fetcher (Coil's, renamed): fetch, a suspend function, gives the
 * data of one request as an image or a source.
 */
public interface ResultFetcher {
    Object fetch(Continuation continuation);
}
