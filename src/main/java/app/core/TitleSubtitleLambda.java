/*
 * Captures the title, subtitle, toggle state, callback, icon and padding style of one settings row
 * when its restart group ends. invoke hands them back unchanged with the composer it receives. No
 * defaults mask is stored, so every parameter is always passed explicitly.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart block of ComposeHelpersKt.renderTitleSubtitle (a settings row: title, subtitle and switch): it composes the function again with the same arguments, bit 0 of its flags forced. */
public final class TitleSubtitleLambda implements Function2<Object, Object, Object> {
    public final String title;
    public final String subtitle;
    public final boolean isToggled;
    public final boolean hasSubCallback;
    public final boolean layoutDirectionFlag;
    public final Function1 subCallback;
    public final IconRef iconRef;
    /**
     * Carries the row's vertical padding in dp.
     */
    public final StyleRef styleRef;
    public final int stateFlags;

    public TitleSubtitleLambda(String title, String subtitle, boolean isToggled, boolean hasSubCallback, boolean layoutDirectionFlag, Function1 subCallback, IconRef iconRef, StyleRef styleRef, int stateFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.isToggled = isToggled;
        this.hasSubCallback = hasSubCallback;
        this.layoutDirectionFlag = layoutDirectionFlag;
        this.subCallback = subCallback;
        this.iconRef = iconRef;
        this.styleRef = styleRef;
        this.stateFlags = stateFlags;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Example: stateFlags 0b110 becomes 0b111 before updateChangedFlags. The second argument,
        // force, is never read.
        ComposeHelpersKt.renderTitleSubtitle(title, subtitle, isToggled, hasSubCallback, layoutDirectionFlag, subCallback, iconRef, styleRef, (ComposerState) composer, UnsafeAccess.updateChangedFlags(stateFlags | 1));
        return Unit.INSTANCE;
    }
}
