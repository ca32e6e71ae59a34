package app.core;

import com.segaiteam.sync.R;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The Link screens' shared singletons: the dialogs' fixed titles and buttons (the removal and ban
 * notices acknowledge on RoomManager), the room code's copy icon, the slider's thumb, the top-start
 * alignment, and CoroutineScope(context).
 */
public final class SharedSingletons {
    public static final Alignment TOP_START = Alignments.TOP_START;

    public static final Function2<ComposerState, Integer, Unit> createRoomTitle = text(R.string.nornerix_link_create_room);
    public static final Function2<ComposerState, Integer, Unit> joinRoomTitle = text(R.string.nornerix_link_join_room);
    public static final Function2<ComposerState, Integer, Unit> kickTitle = text(R.string.nornerix_link_kicked);
    public static final Function2<ComposerState, Integer, Unit> banTitle = text(R.string.nornerix_link_access_denied);
    public static final Function2<ComposerState, Integer, Unit> promptTitle = text(R.string.nornerix_link_title);
    public static final Function2<ComposerState, Integer, Unit> kickConfirm =
            button(R.string.common_ok, () -> {
                RoomManager.INSTANCE.acknowledgeKick();
                return Unit.INSTANCE;
            });
    public static final Function2<ComposerState, Integer, Unit> banConfirm =
            button(R.string.common_ok, () -> {
                RoomManager.INSTANCE.acknowledgeBan();
                return Unit.INSTANCE;
            });

    /** The room code's copy button content: the ContentCopy icon, described for the reader. */
    public static final Function2<ComposerState, Integer, Unit> copyIcon = (composer, changed) -> {
        MaterialViews.icon(null, StringResources.getStringResource(R.string.nornerix_link_copy_room_code, composer), null, composer);
        return Unit.INSTANCE;
    };

    /** The level slider's thumb: the platform slider draws its own. */
    public static final Function2<ComposerState, Integer, Unit> sliderThumb = (composer, changed) -> Unit.INSTANCE;

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    private static Function2<ComposerState, Integer, Unit> text(int id) {
        return (composer, changed) -> {
            MaterialViews.text(StringResources.getStringResource(id, composer), null, composer);
            return Unit.INSTANCE;
        };
    }

    private static Function2<ComposerState, Integer, Unit> button(int id, Function0<Unit> onClick) {
        return (composer, changed) -> {
            MaterialViews.button(onClick, null, true, text(id), composer);
            return Unit.INSTANCE;
        };
    }

    private SharedSingletons() {
    }
}
