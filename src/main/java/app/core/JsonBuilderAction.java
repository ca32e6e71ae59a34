package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Json settings for the messages a page posts to the video bridge (kinds 6 to 8: HLS streams,
 * detected videos, play requests): fields the app does not know are skipped.
 */
public final class JsonBuilderAction implements Function1 {
    public final int kind;

    public JsonBuilderAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        JsonBuilder builder = (JsonBuilder) arg;
        switch (kind) {
            case 6:
            case 7:
            case 8:
                builder.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown JsonBuilderAction kind " + kind);
        }
    }
}
