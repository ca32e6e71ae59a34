/*
 * A recomposition callback that replays a SettingsRow.AsyncImage call with the modifier, painter,
 * URL, alignment, color filter and changed flags captured when it was built. Its invoke takes a
 * composer and an int, ignores the int's value, and returns Unit.
 */
package app.core;

import coil3.compose.AsyncImagePainter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AsyncImageContent implements Function2 {

    public final ContentAlignment alignment;
    public final ModifierChain modifier;
    public final String imageUrl;
    public final AsyncImagePainter painter;
    public final TintFilter colorFilter;
    /**
     * The changed bitmask from the call being replayed; invoke ORs in bit 1 before passing it on.
     */
    public final int changedFlags;

    public AsyncImageContent(final ModifierChain modifier,
                             final AsyncImagePainter painter,
                             final String imageUrl,
                             final ContentAlignment alignment,
                             final TintFilter colorFilter,
                             final int changedFlags) {
        super();
        this.modifier = modifier;
        this.painter = painter;
        this.imageUrl = imageUrl;
        this.alignment = alignment;
        this.colorFilter = colorFilter;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ComposerState composer = (ComposerState)p0;
        ((Integer)p1).getClass();
        // Setting bit 1 forces the replayed call to recompose, and updateChangedFlags adjusts the
        // remaining bits for reuse. For example, stored flags of 6 become 7 before that
        // adjustment.
        int flags = UnsafeAccess.updateChangedFlags(this.changedFlags | 1);
        SettingsRow.AsyncImage(this.modifier,
                this.painter,
                this.imageUrl,
                this.alignment,
                this.colorFilter,
                composer,
                flags);
        return Unit.INSTANCE;
    }
}
