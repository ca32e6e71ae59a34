/*
 * Each draw pass hands its context to onDraw, which must be set beforehand.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class DrawCallbackNode extends BaseModifierNode implements DrawHandler {
    public Function1 onDraw;

    @Override
    public final void draw(ContentDrawContext drawContext) {
        onDraw.invoke(drawContext);
    }
}
