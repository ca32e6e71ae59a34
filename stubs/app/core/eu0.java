package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Stands in for kotlinx's Dispatchers as the code names them (obfuscated); which dispatcher n is
 * is not in the code, so it is the default one.
 */
public final class eu0 {
    public static final CoroutineDispatcher n = Dispatchers.getDefault();

    private eu0() {
    }
}
