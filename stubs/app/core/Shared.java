package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for the image viewer the redirect screen shows, under the name Shared: renderImage
// (model, contentDescription, ..., onDismiss, modifier) with the defaults mask. Images are not
// loaded or drawn here: the node is an image placeholder described by the model (the URI) and
// filling the modifier; a tap dismisses it, running the action.
public final class Shared {
    private Shared() {
    }

    public static void renderImage(Object model, String contentDescription, Object placeholder, boolean zoomable, Object error,
            Object contentScale, Function0<?> onDismiss, Object modifier, ComposerState composer, int changed, int defaults) {
        composer.startReplaceGroup(-1401);
        String description = contentDescription != null ? contentDescription : String.valueOf(model);
        Object chain = onDismiss != null ? ModifierList.with(modifier, new ModifierElements.Click(onDismiss, true)) : modifier;
        ViewNodes.image(composer, description, chain);
        composer.endReplaceGroup();
    }
}
