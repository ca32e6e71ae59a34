package app.core;

public final class DrawCallbackNode extends BaseModifierNode implements DrawHandler {
    public Callback1 onDraw;

    @Override
    public final void draw(ContentDrawContext drawContext) {
        // onDraw must be set before drawing; a null throws NullPointerException.
        onDraw.invoke(drawContext);
    }
}
