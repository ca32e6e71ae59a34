/*
 * Each instance renders one fixed piece of Compose content, chosen by the index given to the
 * constructor, when invoked as invoke(scope, composer, changedFlags). Every case casts p1 to the
 * scope type it expects, p2 to ComposerState and p3 to Integer, null-checks the scope, then either
 * skips the group or emits its content, and returns Unit.INSTANCE. Most cases emit one
 * TextButtonComposables.text label from a string resource; a few draw an icon row, a box or body
 * text, and one emits nothing. Indexes 0 through 28 have their own case; any other index, negative
 * ones included, lands in the default OK label.
 */
package app.core;

import com.segaiteam.sync.R;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

// Composable content slots for buttons, dialogs and links, selected by index.
public final class LinkScreenContent implements Function3 {
    /**
     * Chooses the switch branch in invoke and is fixed for the instance's lifetime, so one
     * instance always renders the same content.
     */
    public final int screenIndex;

    public LinkScreenContent(int screenIndex) {
        this.screenIndex = screenIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Each block ends in its own return, so no case falls through; a new case needs its own
        // return too.
        switch (this.screenIndex) {
            case 0: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState it = (ComposerState) p2;
                int $composer = ((Integer) p3).intValue();
                // getClass() only forces a NullPointerException when the scope is null; this
                // branch does not use the scope further.
                scope.getClass();
                // Content is emitted unless the masked flags equal 16 and the composer allows
                // skipping. Flags 16 give 16 & 17 = 16, so canSkip() decides; flags 17 give 17 and
                // flags 0 give 0, so both emit without asking canSkip().
                if (($composer & 17) != 16 || !it.canSkip()) {
                    // Plain label: only the resolved string and the composer are supplied. The
                    // other arguments are zeros, nulls and false, with trailing ints 0, 0 and
                    // 131070, which the other plain labels here repeat.
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.nornerix_link_unban,it), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 0, 0, 131070);
                } else {
                    // The skip branch calls skipToGroupEnd instead of emitting, so the label
                    // composed earlier stays as it was.
                    it.skipToGroupEnd();
                }
                // The skipped and the emitted paths both return Unit.INSTANCE; callers get no other
                // result.
                return Unit.INSTANCE;
            }
            // Cancel label with default styling. Cases 3, 9, 11 and 28 make exactly the same call,
            // so a change meant for every cancel button must be repeated there; case 26 differs by
            // its muted color.
            case 1: {
                LayoutWeights AppDialog = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                AppDialog.getClass();
                // This is the test from case 0 written the other way round: skip when the masked
                // flags equal 16 and canSkip() holds, otherwise emit. By De Morgan's law the two
                // forms are equivalent.
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.common_cancel,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LayoutWeights LinkSection = (LayoutWeights) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                LinkSection.getClass();
                if (($changed & 17) != 16 || !composer.canSkip()) {
                    // Unlike the plain labels, this one passes a modifier built from io2.b and
                    // 1.0f as the second argument, and its trailing ints are 48 and 131068 instead
                    // of 0 and 131070.
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.nornerix_link_unmapped,composer), androidx.compose.foundation.layout.d.c(io2.b, 1.0f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Identical to case 1: a default cancel label.
            case 3: {
                LayoutWeights AppDialog = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                AppDialog.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.common_cancel,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // OK label. The default branch makes the same call, so index 4 and any unmatched index
            // look the same.
            case 4: {
                LayoutWeights AppDialog = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                AppDialog.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.common_ok,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                scope.getClass();
                if (($changed & 17) != 16 || !composer.canSkip()) {
                    // Passes ColorTokens.muted as the third argument with trailing ints 384 and
                    // 131066, the same pairing used by the other colored labels in cases 16, 18,
                    // 20 and 26.
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.nornerix_link_refresh,composer), null, ColorTokens.muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                scope.getClass();
                // Unlike the text-only cases, the emit branch here produces three children in
                // sequence: the logout icon, a spacer and the leave label.
                if (($changed & 17) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd();
                } else {
                    // The logout icon is built on first use and cached afterwards.
                    VectorIcon icon = IconCache.logout;
                    if (icon == null) {
                        // The builder gets four 24.0f dimensions. Every path coordinate below
                        // stays between 3 and about 21, inside that 24-unit space.
                        VectorIconBuilder builder = new VectorIconBuilder("AutoMirrored.Rounded.Logout", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType = FillTypes.defaultType;
                        long fillColor = ColorPalette.iconFill;
                        // Each path gets its own SolidBrush, and both are built from the same
                        // iconFill color, so the two shapes paint alike.
                        SolidBrush brush = new SolidBrush(fillColor);
                        PathDataBuilder path = new PathDataBuilder(0);
                        // First shape, traced from (5,5): right 6 to (11,5), a curve to (12,4),
                        // round to (11,3), left to (5,3), a corner to (3,5), down 14 to (3,19), a
                        // corner to (5,21), right to (11,21), round through (12,20) to (11,19),
                        // left to (5,19) and up to (5,5). The result is a bracket open on the
                        // right.
                        path.moveTo(5.0f, 5.0f);
                        path.horizontalLineToRelative(6.0f);
                        path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                        // A zero-length step: the point stays at (12,4) between the two end
                        // curves.
                        path.verticalLineToRelative(0.0f);
                        path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                        path.horizontalLineTo(5.0f);
                        path.curveTo(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f);
                        path.verticalLineToRelative(14.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(6.0f);
                        path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                        path.verticalLineToRelative(0.0f);
                        path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                        path.horizontalLineTo(5.0f);
                        path.verticalLineTo(5.0f);
                        path.close();
                        VectorIconBuilder.addPath(builder, path.nodes, brush);
                        SolidBrush brush2 = new SolidBrush(fillColor);
                        PathDataBuilder path2 = new PathDataBuilder(0);
                        // Second shape, the arrow: from the tip at (20.65,11.65) up the head to
                        // (17.86,8.86), round to (17,9.21), down to (17,11), left 7 along the
                        // shaft to (10,11), round through (9,12) to (10,13), right to (17,13),
                        // down to (17,14.79), round to (17.85,15.14), back to (20.64,12.35) and
                        // round to the tip. It points right, past the bracket's open side.
                        path2.moveTo(20.65f, 11.65f);
                        path2.lineToRelative(-2.79f, -2.79f);
                        path2.curveTo(17.54f, 8.54f, 17.0f, 8.76f, 17.0f, 9.21f);
                        path2.verticalLineTo(11.0f);
                        path2.horizontalLineToRelative(-7.0f);
                        path2.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                        path2.verticalLineToRelative(0.0f);
                        path2.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                        path2.horizontalLineToRelative(7.0f);
                        path2.verticalLineToRelative(1.79f);
                        path2.curveToRelative(0.0f, 0.45f, 0.54f, 0.67f, 0.85f, 0.35f);
                        path2.lineToRelative(2.79f, -2.79f);
                        path2.curveTo(20.84f, 12.16f, 20.84f, 11.84f, 20.65f, 11.65f);
                        path2.close();
                        VectorIconBuilder.addPath(builder, path2.nodes, brush2);
                        // The cache is a static field, so an icon built once serves every later
                        // composition of case 6 across all instances.
                        icon = builder.build();
                        IconCache.logout = icon;
                    }
                    // The icon gets a modifier from io2.b and 16.0f, and the spacer one from io2.b
                    // and 4.0f; the label after them uses the plain-label arguments.
                    IconComposables.icon(icon, null, androidx.compose.foundation.layout.d.i(io2.b, 16.0f), 0L, composer, 432, 8);
                    SpacerComposables.spacer(composer, androidx.compose.foundation.layout.d.m(io2.b, 4.0f));
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.nornerix_link_leave,composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // This is the only case whose scope is a SlotScope: callers of index 7 must pass
                // one, or the cast fails.
                SlotScope content = (SlotScope) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                content.getClass();
                if (($changed & 17) != 16 || !composer.canSkip()) {
                    // Emits no text, only a box. Its modifier chain is built inside out: a
                    // modifier from io2.b with 30.0f and 20.0f, clipped to
                    // ClipShapes.defaultShape, then passed with ColorPalette.boxBackground and
                    // ScopeFactory.backgroundShape to a_2.b.
                    BoxComposables.box(androidx.compose.foundation.a_2.b(ComposeUtil.clip(androidx.compose.foundation.layout.d.j(io2.b, 30.0f, 20.0f), ClipShapes.defaultShape), ColorPalette.boxBackground, ScopeFactory.backgroundShape), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Create-room label; case 10 shows the join-room label the same way.
            case 8: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                scope.getClass();
                if (($changed & 17) != 16 || !composer.canSkip()) {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.nornerix_link_create_room,composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Another default cancel label, identical to case 1.
            case 9: {
                LayoutWeights AppDialog = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                AppDialog.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.common_cancel,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                scope.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.nornerix_link_join_room,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // The same cancel call as cases 1, 3, 9 and 28.
            case 11: {
                LayoutWeights AppDialog = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                AppDialog.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.common_cancel,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Close label, the only use of common_close here.
            case 12: {
                LayoutWeights AppDialog = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                AppDialog.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.common_close,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Cases 13 and 14 are the update-now and update-later labels, both plain.
            case 13: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                scope.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.startup_update_now,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                scope.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.startup_update_later,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Back label, the only use of common_back here.
            case 15: {
                LayoutWeights AppDialog = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                AppDialog.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.common_back,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Retry label in ColorTokens.accent. Case 18 makes the identical call, so the two
            // indexes render the same.
            case 16: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                scope.getClass();
                if (($changed & 17) != 16 || !composer.canSkip()) {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.pass_retry,composer), null, ColorTokens.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                scope.getClass();
                if (($changed & 17) != 16 || !composer.canSkip()) {
                    ApiClient authManager = ApiClient.INSTANCE;
                    // canUpgrade() is read each time this branch emits: the label is
                    // account_upgrade while it returns true and auth_sign_in otherwise. A skipped
                    // group keeps the earlier text until the group is emitted again.
                    String stringResource = ComposeHelpers.getStringResource(authManager.canUpgrade() ? R.string.account_upgrade : R.string.auth_sign_in, composer);
                    aa4 textStyle = ng1.d;
                    // Besides the accent color it passes the style from ng1.d, and its trailing
                    // ints are 384, 1572864 and 65530. Case 24 uses the same style.
                    TextButtonComposables.text(stringResource, null, ColorTokens.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 384, 1572864, 65530);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                scope.getClass();
                if (($changed & 17) != 16 || !composer.canSkip()) {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.pass_retry,composer), null, ColorTokens.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                scope.getClass();
                if (($changed & 17) != 16 || !composer.canSkip()) {
                    // Pass-refresh label in the default color, unlike the accent retry labels
                    // around it.
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.pass_refresh,composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Trial-rules label in the accent color, with the same argument pattern as case 16.
            case 20: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                scope.getClass();
                if (($changed & 17) != 16 || !composer.canSkip()) {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.pass_trial_rules,composer), null, ColorTokens.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Cases 21 and 22 show the terms and the privacy consent labels, both plain.
            case 21: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                scope.getClass();
                if (($changed & 17) != 16 || !composer.canSkip()) {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.privacy_consent_terms,composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                scope.getClass();
                if (($changed & 17) != 16 || !composer.canSkip()) {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.privacy_consent_privacy,composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Confirm label, the only use of common_confirm here.
            case 23: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                scope.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.common_confirm,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState composer = (ComposerState) p2;
                int $changed = ((Integer) p3).intValue();
                scope.getClass();
                if (($changed & 17) != 16 || !composer.canSkip()) {
                    String stringResource2 = ComposeHelpers.getStringResource(R.string.auth_sign_in, composer);
                    aa4 textStyle2 = ng1.d;
                    // A fixed sign-in label, unlike case 17, which may switch to the upgrade text.
                    // It uses ColorTokens.onAccent, the ng1.d style and a TextAlignment built from
                    // 3, with mask 65018.
                    TextButtonComposables.text(stringResource2, null, ColorTokens.onAccent, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, textStyle2, composer, 384, 1572864, 65018);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                LayoutWeights scope = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                scope.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    // The only case that emits through DeviceUiKt.BodyText instead of
                    // TextButtonComposables.text, with the view-plans string, ColorTokens.onAccent
                    // and 3 as its fourth argument.
                    DeviceUiKt.BodyText(ComposeHelpers.getStringResource(R.string.pass_view_plans,$composer), null, ColorTokens.onAccent, 3, $composer, 384, 2);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                LayoutWeights AppDialog = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                AppDialog.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Cancel label in ColorTokens.muted, the one cancel that differs from case 1.
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.common_cancel,$composer), null, ColorTokens.muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 384, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                AnimatedScope AnimatedContent = (AnimatedScope) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                // Case 27 takes an AnimatedScope and emits nothing: when the skip test fails, the
                // branch just returns, so this slot adds no content.
                AnimatedContent.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                LayoutWeights AppDialog = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                AppDialog.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Default cancel label again, the same call as case 1.
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.common_cancel,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Catches every index outside 0 to 28 and shows the OK label, so an unknown index
            // shows OK instead of failing.
            default: {
                LayoutWeights AppDialog = (LayoutWeights) p1;
                ComposerState $composer = (ComposerState) p2;
                int it = ((Integer) p3).intValue();
                AppDialog.getClass();
                if ((it & 17) == 16 && $composer.canSkip()) {
                    $composer.skipToGroupEnd();
                } else {
                    TextButtonComposables.text(ComposeHelpers.getStringResource(R.string.common_ok,$composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
