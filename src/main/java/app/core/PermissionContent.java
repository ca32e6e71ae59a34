/*
 * Draws one of several small composable blocks, chosen by an integer variant fixed at construction
 * and sized from a shared PermissionStyle. Compose calls invoke with a scope, the composer and
 * change flags. Each branch either draws its content or, when nothing changed and the composer may
 * skip, jumps to the end of its group. Variant 0 delegates to SyncUiKt.searchingMoreView. Variant
 * 1 and every unmatched value show the device_available text. Variants 2 and 3 draw an icon, a
 * spacer and the permission_start_scan label.
 */
package app.core;

import com.segaiteam.sync.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PermissionContent implements Function3 {
    public final PermissionStyle params;
    /**
     * Chooses the branch in invoke; any value other than 0 to 3 falls to the default branch, which
     * draws the same as variant 1.
     */
    public final int variant;

    public PermissionContent(PermissionStyle params, int variant) {
        this.variant = variant;
        this.params = params;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        int i = this.variant;
        ModifierRoot layoutModifier = ModifierRoot.INSTANCE;
        // Every branch returns Unit, because Function3 must return an Object.
        Unit unit = Unit.INSTANCE;
        PermissionStyle permissionStyle = this.params;
        switch (i) {
            case 0:
                ComposeScope composeScope = (ComposeScope) arg0;
                ComposerState composerState = (ComposerState) arg1;
                int intValue = ((Integer) arg2).intValue();
                int dirty = intValue;
                // Skips only when the flags masked with 17 equal 16 and the composer allows
                // skipping; e.g. flags 16 jump to the group end, while 17 or 0 redraw.
                if ((dirty & 17) != 16 || !composerState.skipping()) {
                    SyncUiKt.searchingMoreView(permissionStyle, composerState, 0);
                } else {
                    composerState.skipToGroupEnd();
                }
                return unit;
            case 1:
                ComposeScope composeScope2 = (ComposeScope) arg0;
                ComposerState composerState2 = (ComposerState) arg1;
                int intValue2 = ((Integer) arg2).intValue();
                int dirty2 = intValue2;
                if ((dirty2 & 17) != 16 || !composerState2.skipping()) {
                    // Only the top side takes permissionStyle.topGap; the other sides are passed
                    // as zero.
                    UiModifier topPadding = androidx.compose.foundation.layout.a_2.n(ModifierRoot.INSTANCE, 0.0F, permissionStyle.topGap, 0.0F, 0.0F, 13);
                    // The string is read through the composer, so it follows the current
                    // resources, and it is drawn in AppColors.availableColor.
                    TextButtonComposables.text(ResourceStrings.stringResource(R.string.device_available, composerState2), topPadding, AppColors.availableColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.textStyle(composerState2), composerState2, 384, 0, 65528);
                } else {
                    composerState2.skipToGroupEnd();
                }
                return unit;
            case 2:
                // Branches 2 and 3 cast the first argument to LayoutWeights, not ComposeScope, so
                // they must be invoked with a scope of that type or the cast throws
                // ClassCastException.
                LayoutWeights layoutWeights = (LayoutWeights) arg0;
                ComposerState composerState3 = (ComposerState) arg1;
                int intValue3 = ((Integer) arg2).intValue();
                int dirty3 = intValue3;
                if ((dirty3 & 17) != 16 || !composerState3.skipping()) {
                    // Icon sized from permissionStyle.iconSize, then a spacer built from
                    // permissionStyle.gap, then the start-scan label in the label style.
                    IconComposables.icon(SpacerComposables.iconPainter(), null, androidx.compose.foundation.layout.d.i(layoutModifier, permissionStyle.iconSize), 0L, composerState3, 48, 8);
                    SpacerComposables.spacer(composerState3, androidx.compose.foundation.layout.d.m(layoutModifier, permissionStyle.gap));
                    TextButtonComposables.text(ResourceStrings.stringResource(R.string.permission_start_scan, composerState3), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.labelStyle(composerState3), composerState3, 0, 0, 65534);
                } else {
                    composerState3.skipToGroupEnd();
                }
                return unit;
            case 3:
                LayoutWeights layoutWeights2 = (LayoutWeights) arg0;
                ComposerState composerState4 = (ComposerState) arg1;
                int intValue4 = ((Integer) arg2).intValue();
                int dirty4 = intValue4;
                if ((dirty4 & 17) != 16 || !composerState4.skipping()) {
                    // Same drawing sequence as variant 2; the two branches differ only in the case
                    // number.
                    IconComposables.icon(SpacerComposables.iconPainter(), null, androidx.compose.foundation.layout.d.i(layoutModifier, permissionStyle.iconSize), 0L, composerState4, 48, 8);
                    SpacerComposables.spacer(composerState4, androidx.compose.foundation.layout.d.m(layoutModifier, permissionStyle.gap));
                    TextButtonComposables.text(ResourceStrings.stringResource(R.string.permission_start_scan, composerState4), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.labelStyle(composerState4), composerState4, 0, 0, 65534);
                } else {
                    composerState4.skipToGroupEnd();
                }
                return unit;
            // Reached for variant 4 and any other value; it repeats variant 1 exactly.
            default:
                ComposeScope composeScope3 = (ComposeScope) arg0;
                ComposerState composerState5 = (ComposerState) arg1;
                int intValue5 = ((Integer) arg2).intValue();
                int dirty5 = intValue5;
                if ((dirty5 & 17) != 16 || !composerState5.skipping()) {
                    UiModifier topPadding2 = androidx.compose.foundation.layout.a_2.n(ModifierRoot.INSTANCE, 0.0F, permissionStyle.topGap, 0.0F, 0.0F, 13);
                    TextButtonComposables.text(ResourceStrings.stringResource(R.string.device_available, composerState5), topPadding2, AppColors.availableColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.textStyle(composerState5), composerState5, 384, 0, 65528);
                } else {
                    composerState5.skipToGroupEnd();
                }
                return unit;
        }
    }
}
