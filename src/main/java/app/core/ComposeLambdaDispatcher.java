/*
 * Supplies Compose content through one Function3 whose invoke emits a single block per instance.
 * The block is a divider, a spacer or a labelled text button, and one branch also draws a delete
 * icon. Callers pass a scope receiver, a ComposerState and a boxed Integer of change flags; invoke
 * casts each one, picks a branch by caseIndex and returns Unit.INSTANCE. Most branches test the
 * flags and ComposerState.shouldSkip before emitting, and call skipCurrentGroup otherwise. The
 * only state shared across instances is the static IconCache.cached vector, which the delete-icon
 * branch fills lazily and reuses afterwards.
 */
package app.core;

import com.segaiteam.sync.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Implements Function3 as one class that serves many different content blocks. The block is
 * chosen by caseIndex, which is fixed at construction and never changes, so a given instance
 * always renders the same thing. Renumbering or reordering the cases changes what every existing
 * index renders.
 */
public final class ComposeLambdaDispatcher implements Function3 {
    /**
     * Read on every call and never reassigned. Values 0 through 28 have their own case; every
     * other int, including negatives, falls to the default branch.
     */
    public final int caseIndex;

    /**
     * Accepts any int without a range check. An index outside 0 to 28 is not rejected here and
     * only shows up at render time as the default branch's button.
     */
    public ComposeLambdaDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Each argument arrives as Object and is cast per branch, so the caller must pair caseIndex
     * with the matching receiver type: ScopeReceiver for cases 0 and 1, ContentScope for case 19
     * and DialogScope for all others. A mismatch throws ClassCastException at the cast, and
     * changedObj must be a non-null Integer in every branch.
     */
    @Override
    public final Object invoke(Object receiver, Object composerObj, Object changedObj) {
        // Every branch but the first two repeats one shape: cast, null-check the receiver, test
        // the change flags, then emit or skip. Several indexes render the same output, so two
        // indexes with equal output are still distinct values that callers may hold.
        switch (this.caseIndex) {
            case 0:
                // Cases 0 and 1 never read the flag bits and never ask the composer to skip, so
                // the divider is emitted on every call.
                ScopeReceiver dividerScope = (ScopeReceiver) receiver;
                ComposerState dividerComposer = (ComposerState) composerObj;
                ((Integer) changedObj).getClass();
                // getClass on the cast Integer above and on the receiver is used only for its side
                // effect: a null argument throws NullPointerException here, before anything is
                // drawn.
                dividerScope.getClass();
                // Both divider cases pass null as the second argument and 6 as the last, so the
                // leading boolean is the only thing that tells them apart.
                PanelDivider.divider(true, null, dividerComposer, 6);
                return Unit.INSTANCE;
            case 1:
                ScopeReceiver dividerScope2 = (ScopeReceiver) receiver;
                ComposerState dividerComposer2 = (ComposerState) composerObj;
                ((Integer) changedObj).getClass();
                dividerScope2.getClass();
                // Same call as case 0 except that the first argument is false; the flag value is
                // still ignored.
                PanelDivider.divider(false, null, dividerComposer2, 6);
                return Unit.INSTANCE;
            case 2:
                // From here on each branch unboxes changedObj with intValue, so a non-Integer
                // throws ClassCastException and a null throws NullPointerException before the
                // scope is checked.
                DialogScope scope = (DialogScope) receiver;
                ComposerState composer = (ComposerState) composerObj;
                // Worked through the test below: changed 16 gives 16 & 17 = 16, so the branch asks
                // shouldSkip and may skip. Changed 17 gives 17 and changed 0 gives 0; neither
                // equals 16, so the button is emitted without consulting the composer.
                int changed = ((Integer) changedObj).intValue();
                scope.getClass();
                // Skip only when nothing changed and the composer allows skipping
                if ((changed & 17) != 16 || !composer.shouldSkip()) {
                    // Only the label and the composer carry data. The other arguments are zeros
                    // and nulls, and the trailing ints 0, 0, 131070 are the same in every
                    // plain-label case: 2 to 8, 18, 25, 26 and 27.
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.pass_view_plans, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipCurrentGroup();
                }
                // Both paths reach the same return, so the result never tells the caller whether
                // anything was emitted.
                return Unit.INSTANCE;
            case 3:
                // Cases 3, 5, 8, 18, 25 and 27 are identical common_cancel buttons. Case 21 also
                // shows common_cancel, but it uses ColorTokens.surfaceColor and different trailing
                // ints, so it cannot stand in for them.
                DialogScope scope2 = (DialogScope) receiver;
                ComposerState composer2 = (ComposerState) composerObj;
                int changed2 = ((Integer) changedObj).intValue();
                scope2.getClass();
                if ((changed2 & 17) != 16 || !composer2.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.common_cancel, composer2), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 4:
                // Plain-label shape, identical to case 2 except for the about_update_now string.
                DialogScope scope3 = (DialogScope) receiver;
                ComposerState composer3 = (ComposerState) composerObj;
                int changed3 = ((Integer) changedObj).intValue();
                scope3.getClass();
                if ((changed3 & 17) != 16 || !composer3.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.about_update_now, composer3), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                } else {
                    composer3.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 5:
                DialogScope scope4 = (DialogScope) receiver;
                ComposerState composer4 = (ComposerState) composerObj;
                int changed4 = ((Integer) changedObj).intValue();
                scope4.getClass();
                if ((changed4 & 17) != 16 || !composer4.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.common_cancel, composer4), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                } else {
                    composer4.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            // common_confirm appears here and again in case 26 with identical arguments.
            case 6:
                DialogScope scope5 = (DialogScope) receiver;
                ComposerState composer5 = (ComposerState) composerObj;
                int changed5 = ((Integer) changedObj).intValue();
                scope5.getClass();
                if ((changed5 & 17) != 16 || !composer5.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.common_confirm, composer5), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                } else {
                    composer5.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            // Plain-label shape with the about_open_store string. It sits between two cancel
            // cases, so shifting it would also move their indexes.
            case 7:
                DialogScope scope6 = (DialogScope) receiver;
                ComposerState composer6 = (ComposerState) composerObj;
                int changed6 = ((Integer) changedObj).intValue();
                scope6.getClass();
                if ((changed6 & 17) != 16 || !composer6.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.about_open_store, composer6), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 131070);
                } else {
                    composer6.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 8:
                // Cases 9, 10 and 12 form a second style. They use a ColorTokens.primaryColor
                // colour and TypeScale.bodyMedium in the style slot, with trailing ints 384,
                // 1572864, 65530 instead of the plain cases' 0, 0, 131070.
                DialogScope scope7 = (DialogScope) receiver;
                ComposerState composer7 = (ComposerState) composerObj;
                int changed7 = ((Integer) changedObj).intValue();
                scope7.getClass();
                if ((changed7 & 17) != 16 || !composer7.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.common_cancel, composer7), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                } else {
                    composer7.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 9:
                DialogScope scope8 = (DialogScope) receiver;
                ComposerState composer8 = (ComposerState) composerObj;
                int changed8 = ((Integer) changedObj).intValue();
                scope8.getClass();
                if ((changed8 & 17) != 16 || !composer8.shouldSkip()) {
                    String label = StringResources.getStringResource(R.string.pass_continue_email, composer8);
                    LabelStyle bodyMedium = TypeScale.bodyMedium;
                    TextButtonComposables.TextButton(label, null, ColorTokens.primaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, composer8, 384, 1572864, 65530);
                } else {
                    composer8.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 10:
                // Identical to case 12; both show auth_forgot_password with the bodyMedium style.
                DialogScope scope9 = (DialogScope) receiver;
                ComposerState composer9 = (ComposerState) composerObj;
                int changed9 = ((Integer) changedObj).intValue();
                scope9.getClass();
                if ((changed9 & 17) != 16 || !composer9.shouldSkip()) {
                    String label2 = StringResources.getStringResource(R.string.auth_forgot_password, composer9);
                    LabelStyle bodyMedium2 = TypeScale.bodyMedium;
                    TextButtonComposables.TextButton(label2, null, ColorTokens.primaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium2, composer9, 384, 1572864, 65530);
                } else {
                    composer9.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 11:
                // The only branch that emits more than one element. It draws a cached delete icon,
                // a spacer and an account_delete button, and the icon and label share one error
                // colour.
                DialogScope it = (DialogScope) receiver;
                ComposerState composer10 = (ComposerState) composerObj;
                int changed10 = ((Integer) changedObj).intValue();
                it.getClass();
                if ((changed10 & 17) != 16 || !composer10.shouldSkip()) {
                    // IconCache.cached is static, so the vector built below is shared by every
                    // instance and every call rather than held per dispatcher.
                    IconVector icon = IconCache.cached;
                    // Build the delete icon once and keep it cached
                    if (icon == null) {
                        // Runs only while the cache is null. The builder and path are locals and
                        // are dropped once build has produced the vector.
                        IconBuilder iconBuilder = new IconBuilder("Rounded.DeleteOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int blendMode = BlendConstants.instance;
                        SolidBrush brush = new SolidBrush(ColorValues.defaultColor);
                        // The outline is three subpaths, each started by a moveTo and ended by
                        // close: the first from (6, 19), the second from (9, 9), the third from
                        // (15.5, 4). Dropping a close leaves that subpath open.
                        PathDataBuilder path = PathFactory.moveTo(6.0f, 19.0f);
                        path.relativeCurveTo(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.relativeHorizontalTo(8.0f);
                        path.relativeCurveTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.relativeLineTo(18.0f, 9.0f);
                        path.relativeCurveTo(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        path.relativeLineTo(8.0f, 7.0f);
                        path.relativeCurveTo(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalTo(10.0f);
                        path.close();
                        // Relative commands after this moveTo measure from the new point, not from
                        // where the first subpath ended.
                        path.moveTo(9.0f, 9.0f);
                        path.relativeHorizontalTo(6.0f);
                        path.relativeCurveTo(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        path.verticalTo(8.0f);
                        path.relativeCurveTo(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                        path.relativeLineTo(9.0f, 19.0f);
                        path.relativeCurveTo(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                        path.verticalTo(-8.0f);
                        path.relativeCurveTo(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
                        path.close();
                        // Each relative step in this subpath is offset from the end of the step
                        // before it, so changing one value shifts every point that follows until
                        // close.
                        path.moveTo(15.5f, 4.0f);
                        path.relativeReflectiveCurve(-0.71f, -0.71f);
                        path.relativeCurveTo(-0.18f, -0.18f, -0.44f, -0.29f, -0.7f, -0.29f);
                        path.relativeLineTo(9.91f, 3.0f);
                        path.relativeCurveTo(-0.26f, 0.0f, -0.52f, 0.11f, -0.7f, 0.29f);
                        path.relativeLineTo(8.5f, 4.0f);
                        path.relativeLineTo(6.0f, 4.0f);
                        path.relativeCurveTo(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                        path.relativeQuadTo(0.45f, 1.0f, 1.0f, 1.0f);
                        path.relativeHorizontalTo(12.0f);
                        path.relativeCurveTo(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                        path.relativeQuadTo(-0.45f, -1.0f, -1.0f, -1.0f);
                        path.relativeHorizontalTo(-2.5f);
                        path.close();
                        // Only path.nodes is handed over, together with the solid brush built
                        // above; build then turns the builder into the vector that is cached.
                        IconBuilder.addPath(iconBuilder, path.nodes, brush);
                        icon = iconBuilder.build();
                        // Once this is stored, later calls from this or any other index-11
                        // instance skip the whole build block for as long as the field stays
                        // non-null.
                        IconCache.cached = icon;
                    }
                    // LayoutModifier.EMPTY is passed to the layout helper with 17.0f here and with
                    // 6.0f for the spacer below. Both start from EMPTY rather than from any
                    // modifier the caller holds.
                    UiModifier iconModifier = androidx.compose.foundation.layout.d.i(LayoutModifier.EMPTY, 17.0f);
                    // One local feeds both the Icon and the TextButton, so the icon and the label
                    // cannot drift to different colours.
                    long errorColor = ColorTokens.errorColor;
                    // The elements are emitted in the order icon, spacer, button, so the spacer
                    // falls between icon and label.
                    IconComposables.Icon(icon, null, iconModifier, errorColor, composer10, 3504, 0);
                    SpacerComposables.Spacer(composer10, androidx.compose.foundation.layout.d.m(LayoutModifier.EMPTY, 6.0f));
                    String label3 = StringResources.getStringResource(R.string.account_delete, composer10);
                    ButtonStyles buttonStyles = ButtonStyles.instance;
                    // Unlike the bodyMedium cases, the style is read through the composer with
                    // ButtonStyles.filled, and the trailing ints are 384, 0, 65530.
                    TextButtonComposables.TextButton(label3, null, errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.filled(composer10), composer10, 384, 0, 65530);
                } else {
                    composer10.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 12:
                DialogScope scope11 = (DialogScope) receiver;
                ComposerState composer11 = (ComposerState) composerObj;
                int changed11 = ((Integer) changedObj).intValue();
                scope11.getClass();
                if ((changed11 & 17) != 16 || !composer11.shouldSkip()) {
                    String label4 = StringResources.getStringResource(R.string.auth_forgot_password, composer11);
                    LabelStyle bodyMedium3 = TypeScale.bodyMedium;
                    TextButtonComposables.TextButton(label4, null, ColorTokens.primaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium3, composer11, 384, 1572864, 65530);
                } else {
                    composer11.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            // Cases 13, 14, 15, 17, 20 and 21 pass a colour token and no style, with trailing ints
            // 384, 0, 131066. They differ only in their label and in using the primary, secondary
            // or surface colour.
            case 13:
                DialogScope scope12 = (DialogScope) receiver;
                ComposerState composer12 = (ComposerState) composerObj;
                int changed12 = ((Integer) changedObj).intValue();
                scope12.getClass();
                if ((changed12 & 17) != 16 || !composer12.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.common_close, composer12), null, ColorTokens.primaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 384, 0, 131066);
                } else {
                    composer12.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 14:
                DialogScope scope13 = (DialogScope) receiver;
                ComposerState composer13 = (ComposerState) composerObj;
                int changed13 = ((Integer) changedObj).intValue();
                scope13.getClass();
                if ((changed13 & 17) != 16 || !composer13.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.account_sessions_revoke_others, composer13), null, ColorTokens.secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 384, 0, 131066);
                } else {
                    composer13.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 15:
                DialogScope scope14 = (DialogScope) receiver;
                ComposerState composer14 = (ComposerState) composerObj;
                int changed14 = ((Integer) changedObj).intValue();
                scope14.getClass();
                if ((changed14 & 17) != 16 || !composer14.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.account_session_revoke, composer14), null, ColorTokens.secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 384, 0, 131066);
                } else {
                    composer14.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            // Shows the same account_session_revoke label as case 15, but styled with
            // ButtonStyles.outlined and no colour. The two indexes therefore look different even
            // though the text matches.
            case 16:
                DialogScope scope15 = (DialogScope) receiver;
                ComposerState composer15 = (ComposerState) composerObj;
                int changed15 = ((Integer) changedObj).intValue();
                scope15.getClass();
                if ((changed15 & 17) != 16 || !composer15.shouldSkip()) {
                    String label5 = StringResources.getStringResource(R.string.account_session_revoke, composer15);
                    ButtonStyles buttonStyles2 = ButtonStyles.instance;
                    TextButtonComposables.TextButton(label5, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.outlined(composer15), composer15, 0, 0, 65534);
                } else {
                    composer15.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 17:
                DialogScope scope16 = (DialogScope) receiver;
                ComposerState composer16 = (ComposerState) composerObj;
                int changed16 = ((Integer) changedObj).intValue();
                scope16.getClass();
                if ((changed16 & 17) != 16 || !composer16.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.account_delete_confirm_action, composer16), null, ColorTokens.secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 384, 0, 131066);
                } else {
                    composer16.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 18:
                DialogScope scope17 = (DialogScope) receiver;
                ComposerState composer17 = (ComposerState) composerObj;
                int changed17 = ((Integer) changedObj).intValue();
                scope17.getClass();
                if ((changed17 & 17) != 16 || !composer17.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.common_cancel, composer17), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 131070);
                } else {
                    composer17.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 19:
                // The only branch cast to ContentScope, and the only flag-checking branch that
                // emits a spacer and no text. It passes 24.0f to the layout helper on EMPTY.
                ContentScope scope18 = (ContentScope) receiver;
                ComposerState composer18 = (ComposerState) composerObj;
                int changed18 = ((Integer) changedObj).intValue();
                scope18.getClass();
                if ((changed18 & 17) != 16 || !composer18.shouldSkip()) {
                    SpacerComposables.Spacer(composer18, androidx.compose.foundation.layout.d.d(LayoutModifier.EMPTY, 24.0f));
                } else {
                    composer18.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 20:
                DialogScope scope19 = (DialogScope) receiver;
                ComposerState composer19 = (ComposerState) composerObj;
                int changed19 = ((Integer) changedObj).intValue();
                scope19.getClass();
                if ((changed19 & 17) != 16 || !composer19.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.common_save, composer19), null, ColorTokens.primaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 384, 0, 131066);
                } else {
                    composer19.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 21:
                DialogScope scope20 = (DialogScope) receiver;
                ComposerState composer20 = (ComposerState) composerObj;
                int changed20 = ((Integer) changedObj).intValue();
                scope20.getClass();
                if ((changed20 & 17) != 16 || !composer20.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.common_cancel, composer20), null, ColorTokens.surfaceColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 384, 0, 131066);
                } else {
                    composer20.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            // ButtonStyles.text with no colour and trailing ints 0, 0, 65534 is the same shape
            // that cases 16, 28 and default use with their own styles.
            case 22:
                DialogScope scope21 = (DialogScope) receiver;
                ComposerState composer21 = (ComposerState) composerObj;
                int changed21 = ((Integer) changedObj).intValue();
                scope21.getClass();
                if ((changed21 & 17) != 16 || !composer21.shouldSkip()) {
                    String label6 = StringResources.getStringResource(R.string.device_retry_connect, composer21);
                    ButtonStyles buttonStyles3 = ButtonStyles.instance;
                    TextButtonComposables.TextButton(label6, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.text(composer21), composer21, 0, 0, 65534);
                } else {
                    composer21.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            // Cases 23 and 24 both show device_forget. Case 23 uses ColorTokens.tertiaryColor with
            // ButtonStyles.danger and trailing ints 384, 0, 65530, while case 24 takes its colour
            // from the theme.
            case 23:
                DialogScope scope22 = (DialogScope) receiver;
                ComposerState composer22 = (ComposerState) composerObj;
                int changed22 = ((Integer) changedObj).intValue();
                scope22.getClass();
                if ((changed22 & 17) != 16 || !composer22.shouldSkip()) {
                    String label7 = StringResources.getStringResource(R.string.device_forget, composer22);
                    long tertiaryColor = ColorTokens.tertiaryColor;
                    ButtonStyles buttonStyles4 = ButtonStyles.instance;
                    TextButtonComposables.TextButton(label7, null, tertiaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.danger(composer22), composer22, 384, 0, 65530);
                } else {
                    composer22.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 24:
                DialogScope scope23 = (DialogScope) receiver;
                ComposerState composer23 = (ComposerState) composerObj;
                int changed23 = ((Integer) changedObj).intValue();
                scope23.getClass();
                if ((changed23 & 17) != 16 || !composer23.shouldSkip()) {
                    // The colour is read from the composer with consume(ThemeKeys.colors) on each
                    // emission, unlike the static tokens in the other coloured cases. The result
                    // is cast to TextColorsTheme, so a value of another type throws
                    // ClassCastException.
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.device_forget, composer23), null, ((TextColorsTheme) composer23.consume(ThemeKeys.colors)).text, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 131066);
                } else {
                    composer23.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 25:
                DialogScope scope24 = (DialogScope) receiver;
                ComposerState composer24 = (ComposerState) composerObj;
                int changed24 = ((Integer) changedObj).intValue();
                scope24.getClass();
                if ((changed24 & 17) != 16 || !composer24.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.common_cancel, composer24), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 0, 0, 131070);
                } else {
                    composer24.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 26:
                DialogScope scope25 = (DialogScope) receiver;
                ComposerState composer25 = (ComposerState) composerObj;
                int changed25 = ((Integer) changedObj).intValue();
                scope25.getClass();
                if ((changed25 & 17) != 16 || !composer25.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.common_confirm, composer25), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 0, 0, 131070);
                } else {
                    composer25.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 27:
                DialogScope scope26 = (DialogScope) receiver;
                ComposerState composer26 = (ComposerState) composerObj;
                int changed26 = ((Integer) changedObj).intValue();
                scope26.getClass();
                if ((changed26 & 17) != 16 || !composer26.shouldSkip()) {
                    TextButtonComposables.TextButton(StringResources.getStringResource(R.string.common_cancel, composer26), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 0, 0, 131070);
                } else {
                    composer26.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            // Case 28 and default produce the same bluetooth_go_settings button with
            // ButtonStyles.danger. An index of 28 therefore renders exactly like 29 or -1.
            case 28:
                DialogScope scope27 = (DialogScope) receiver;
                ComposerState composer27 = (ComposerState) composerObj;
                int changed27 = ((Integer) changedObj).intValue();
                scope27.getClass();
                if ((changed27 & 17) != 16 || !composer27.shouldSkip()) {
                    String label8 = StringResources.getStringResource(R.string.bluetooth_go_settings, composer27);
                    ButtonStyles buttonStyles5 = ButtonStyles.instance;
                    TextButtonComposables.TextButton(label8, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.danger(composer27), composer27, 0, 0, 65534);
                } else {
                    composer27.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            // Catches every index not listed above, including negatives, and raises no error, so a
            // wrong index shows this button instead of failing.
            default:
                DialogScope scope28 = (DialogScope) receiver;
                ComposerState composer28 = (ComposerState) composerObj;
                int changed28 = ((Integer) changedObj).intValue();
                scope28.getClass();
                if ((changed28 & 17) != 16 || !composer28.shouldSkip()) {
                    String label9 = StringResources.getStringResource(R.string.bluetooth_go_settings, composer28);
                    ButtonStyles buttonStyles6 = ButtonStyles.instance;
                    TextButtonComposables.TextButton(label9, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ButtonStyles.danger(composer28), composer28, 0, 0, 65534);
                } else {
                    composer28.skipCurrentGroup();
                }
                // Last return of the switch; with the default branch present, invoke never leaves
                // the switch without returning Unit.INSTANCE.
                return Unit.INSTANCE;
        }
    }
}
