/*
 * Keeps the arguments of one renderVideoItem call: the title, the current value, the focus state,
 * the click callback, the icon and style references and the flags. invoke runs the call again from
 * them on the composer it is given.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart block of ComposeHelpersKt.renderVideoItem: it composes the function again with the same arguments, bit 0 of its flags forced. */
public final class VideoItemLambda implements Function2<Object, Object, Object> {
    public final String videoTitle;
    public final int currentValue;
    public final boolean isFocused;
    public final Function1 onItemClick;
    public final IconRef iconRef;
    public final StyleRef styleRef;
    public final int compositeFlags;

    public VideoItemLambda(String videoTitle, int currentValue, boolean isFocused, Function1 onItemClick, IconRef iconRef, StyleRef styleRef, int compositeFlags) {
        this.videoTitle = videoTitle;
        this.currentValue = currentValue;
        this.isFocused = isFocused;
        this.onItemClick = onItemClick;
        this.iconRef = iconRef;
        this.styleRef = styleRef;
        this.compositeFlags = compositeFlags;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // compositeFlags | 1 turns an even value such as 6 into 7 and leaves an odd one as it is
        // before updateChangedFlags. The composer passed in is cast to ComposerState.
        ComposeHelpersKt.renderVideoItem(videoTitle, currentValue, isFocused, onItemClick, iconRef, styleRef, (ComposerState) composer, UnsafeAccess.updateChangedFlags(compositeFlags | 1));
        return Unit.INSTANCE;
    }
}
