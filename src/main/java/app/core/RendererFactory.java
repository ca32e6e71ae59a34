/*
 * Flow that can also build renderer flows for a coroutine context, a variant number and layout
 * options.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.CoroutineContext;

public interface RendererFactory extends Flow {
    Flow createRenderer(CoroutineContext context, int variant, LayoutOptions options);
}
