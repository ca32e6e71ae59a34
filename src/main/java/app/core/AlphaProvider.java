/*
 * A coroutine context element that supplies an alpha value, always stored under the single key
 * MotionTokens.alphaKey.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface AlphaProvider extends CoroutineContext.Element {
    @Override
    default CoroutineContext.Key getKey() {
        return MotionTokens.alphaKey;
    }

    float getAlpha();
}
