package app.core;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The banner's content (kind 0 for the app log's banner, kind 1 for a given message): the message
 * centred in a full-width box of the banner's height; nothing when there is no message.
 */
public final class BannerContent implements Function3<Object, Object, Object, Object> {
    private final String message;
    private final float height;
    private final int kind;

    public BannerContent(String message, float height, int kind) {
        this.message = message;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerObj, Object changedObj) {
        ComposerState composer = (ComposerState) composerObj;
        if ((((Integer) changedObj) & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Object modifier = androidx.compose.foundation.layout.d.d(SizeKt.FillWholeMaxWidth, height);
        ViewNodes.layout(composer, BoxLayout.boxMeasurePolicy(Alignment.CENTER, false), modifier, (c, flags) -> {
            if (message != null) {
                TextComposables.text(message, null, Palette.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        c, 0, 0, 65534);
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
