package app.core;

import android.content.res.Configuration;

// Stand-in for Compose foundation's BoxWithConstraints(modifier, propagateMinConstraints, content)
// under its renamed holder: a box whose content gets the BoxWithConstraints scope. The stand-in
// measures nothing, so the scope's maxWidth is the screen width of the configuration.
public final class PopupLambda {
    public static void render(Object modifier, boolean propagateMinConstraints, Object content, ComposerState composer,
            int changed, int defaults) {
        Configuration configuration = (Configuration) composer.consume(HostLocals.LOCAL_CONFIGURATION);
        androidx.compose.foundation.layout.c scope = new androidx.compose.foundation.layout.c(configuration.screenWidthDp);
        ViewNodes.layout(composer, AxisPolicy.box(Alignment.TOP_START), modifier, (c, ch) -> {
            MaterialViews.invokeContent(content, scope, c);
            return kotlin.Unit.INSTANCE;
        });
    }

    private PopupLambda() {
    }
}
