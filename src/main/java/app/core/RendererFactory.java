package app.core;

import kotlinx.coroutines.flow.Flow;

/**
 * Builds a renderer Flow for a layout context, a variant number and options.
 */
public interface RendererFactory extends app.core.Flow {
    Flow createRenderer(LayoutNodeContext context, int variant, LayoutOptions options);
}
