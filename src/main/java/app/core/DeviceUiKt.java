/*
 * Builds the Compose UI for device status, account sign-in and session screens, plus the helpers
 * those screens lean on: accessibility region collection over semantics nodes, coroutine scope and
 * exception routing, JSON configuration and effect remembering. Each composable opens a restart
 * group, folds per-parameter change bits into a dirty mask, skips when nothing changed, otherwise
 * emits layout nodes and children, and stores a restart object holding its arguments so the scope
 * can run it again. Composables call one another with change bits remapped to the callee's slots:
 * DeviceCard picks RotatingSyncIcon or ExpandedDeviceCard, and ExpandedDeviceCard builds on
 * DeviceStatusIcon, DeviceTypeIcon and DeviceStatusLabel. Static state here is the lazily filled
 * icon cache plus constants built once in the static initializer.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsConfiguration;

import com.nornerix.app.device.model.DeviceInfo;
import com.segaiteam.sync.R;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.channels.Channel;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.reflect.KClass;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.json.ClassDiscriminatorMode;
import kotlinx.serialization.modules.ContextualProvider;

/**
 * Holds only static members; being abstract, it is not instantiated directly.
 */
public abstract class DeviceUiKt {
    /**
     * Filled by getBatteryIcon on its first call and returned unchanged by every later call, so
     * the vector is built at most once per successful cache write.
     */
    public static IconVector batteryIconCache;
    public static IconVector wifiIconCache;
    public static IconVector phoneIconCache;
    /**
     * Lower-case hex characters indexed by nibble value, e.g. hexDigits[11] is 'b'; hexDigitValue
     * maps these characters back and also accepts the upper-case forms.
     */
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Prebuilt composable blocks created once in the static initializer; each pairs a fixed group
     * key with a dispatcher chosen by index and is created with false as its last flag, whereas
     * DialogHost builds its popup block with true.
     */
    public static final ComposableBlock lambdaBatteryHeader;
    public static final ComposableBlock lambdaConnectionStatus;
    public static final ComposableBlock lambdaPairingAction;
    public static final ComposableBlock lambdaDeviceRow;
    public static final ComposableBlock lambdaUpgradeCard;
    public static final ComposableBlock lambdaSyncIndicator;
    public static final ComposableBlock lambdaLoginHeader;
    public static final ComposableBlock lambdaDeviceTile;
    public static final ComposableBlock lambdaAccountMenu;
    public static final ComposableBlock lambdaSessionItem;
    public static final ComposableBlock lambdaDialogButton;
    public static final ComposableBlock lambdaBottomSheet;
    public static final ComposableBlock lambdaSettingsRow;
    public static final ComposableBlock lambdaFooter;
    public static final ComposableBlock lambdaOverlay;
    public static final TextStyleToken emptyTextStyle;
    public static final PopupSettings emptyLayoutSpec;
    /**
     * Rectangle from (0, 0) to (10, 10) that collectNodesInRegion records for a fake node whose
     * parent is missing or not placed.
     */
    public static final FloatRect fallbackBounds;
    /**
     * Named features with numeric values; signOutFeature and signInIntentFeature are exposed on
     * their own as well as inside apiFeatures, which lists all eight with the begin-sign-in entry
     * first.
     */
    public static final ApiFeature signOutFeature;
    public static final ApiFeature signInIntentFeature;
    public static final ApiFeature[] apiFeatures;

    static {
        // Each block gets a distinct group key and a dispatcher picked by index; the keys identify
        // groups to the composer, so changing one makes its content count as a new group.
        lambdaBatteryHeader = new ComposableBlock(376707828, new ComposeLambdaDispatcher(4), false);
        lambdaConnectionStatus = new ComposableBlock(762570230, new ComposeLambdaDispatcher(5), false);
        lambdaPairingAction = new ComposableBlock(1200590331, new IndexedComposeLambda(9), false);
        lambdaDeviceRow = new ComposableBlock(1393521532, new IndexedComposeLambda(10), false);
        lambdaUpgradeCard = new ComposableBlock(1937410027, new ComposeLambdaDispatcher(6), false);
        lambdaSyncIndicator = new ComposableBlock(-880454350, new IndexedComposeLambda(11), false);
        lambdaLoginHeader = new ComposableBlock(-157163917, new IndexedComposeLambda(12), false);
        lambdaDeviceTile = new ComposableBlock(-563371924, new ComposeLambdaDispatcher(7), false);
        lambdaAccountMenu = new ComposableBlock(883208942, new ComposeLambdaDispatcher(8), false);
        lambdaSessionItem = new ComposableBlock(913730995, new IndexedComposeLambda(7), false);
        lambdaDialogButton = new ComposableBlock(1637021428, new IndexedComposeLambda(8), false);
        lambdaBottomSheet = new ComposableBlock(-70716941, new ContentLambdaDispatcher(29), false);
        lambdaSettingsRow = new ComposableBlock(-229782804, new ScreenLambdaDispatcher(26), false);
        lambdaFooter = new ComposableBlock(-1979692537, new ScreenLambdaDispatcher(27), false);
        lambdaOverlay = new ComposableBlock(2003579029, new ScreenLambdaDispatcher(28), false);
        emptyTextStyle = new TextStyleToken();
        emptyLayoutSpec = new PopupSettings();
        fallbackBounds = new FloatRect(0.0F, 0.0F, 10.0F, 10.0F);
        // The array is filled in two passes, the first entry at once and the rest after every
        // feature exists, which lets two of them also be stored in public fields.
        ApiFeature[] features = new ApiFeature[8];
        features[0] = new ApiFeature("auth_api_credentials_begin_sign_in", 9L);
        signOutFeature = new ApiFeature("auth_api_credentials_sign_out", 2L);
        ApiFeature authorize = new ApiFeature("auth_api_credentials_authorize", 1L);
        ApiFeature revokeAccess = new ApiFeature("auth_api_credentials_revoke_access", 1L);
        ApiFeature savePassword = new ApiFeature("auth_api_credentials_save_password", 4L);
        signInIntentFeature = new ApiFeature("auth_api_credentials_get_sign_in_intent", 6L);
        ApiFeature linkingToken = new ApiFeature("auth_api_credentials_save_account_linking_token", 3L);
        ApiFeature phoneHint = new ApiFeature("auth_api_credentials_get_phone_number_hint_intent", 3L);
        features[1] = signOutFeature;
        features[2] = authorize;
        features[3] = revokeAccess;
        features[4] = savePassword;
        features[5] = signInIntentFeature;
        features[6] = linkingToken;
        features[7] = phoneHint;
        apiFeatures = features;
    }

    public static final void SignedInStatus(boolean anonymous, String accountName, ComposerState composer, int changed) {
        // shownName starts as the caller's name and is replaced by a localized label for anonymous
        // accounts, so the restart block at the end still receives the original accountName.
        String shownName = accountName;
        composer.startRestartGroup(-2104891186);
        // The composer ORs in 4 or 2 for anonymous and 32 or 16 for accountName; masking with 0x13
        // keeps bit 0 and the two 'same' bits, so 18 (2 | 16) means both arguments are reported
        // unchanged and bit 0 is clear, and only then is the body skipped.
        if (((changed | (composer.changedBoolean(anonymous) ? 4 : 2) | (composer.changed(accountName) ? 32 : 16)) & 0x13) == 18
                && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A full-width styled card padded 20 on both axes, laid out below as a column centered
            // horizontally with 8 spacing between children.
            UiModifier modifier = androidx.compose.foundation.layout.a_2.l(
                    SurfaceKit.styledCard(androidx.compose.foundation.layout.d.c(ModifierRoot.INSTANCE, 1.0F), 18), 20.0F, 20.0F);
            HorizontalAlign alignment = SharedConstants.centerHorizontally;
            ColumnPolicy policy = ColumnLayout.columnPolicy(new SpacedArrangement(8.0F, true, UiFunction.defaultAlignment),
                    alignment, composer, 54);
            // The steps from here to the modifier update are the node-emission sequence reused by
            // every layout in this class: capture the compound key hash and current locals,
            // materialize the modifier, then start a reusable node that is created when inserting
            // and reused otherwise.
            int keyHash = composer.compoundKeyHash;
            LocalsMap locals = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
            NodeConstructor constructor = UiNodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setters run between startReusableNode and the matching endGroup(true) in a fixed
            // order: measure policy, locals, key hash, modifier.
            KindUtils.updateNode(composer, UiNodeSetters.setMeasurePolicy, policy);
            KindUtils.updateNode(composer, UiNodeSetters.setLocals, locals);
            UiFunction setKeyHash = UiNodeSetters.setCompositeKeyHash;
            // The key hash is written only on insertion or when the remembered value differs from
            // the current hash, so an unchanged node skips that write on recomposition.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                PathFactory.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            KindUtils.updateNode(composer, UiNodeSetters.setModifier, materialized);
            // The title resource depends on anonymous: login_anonymous_signed_in for anonymous
            // accounts, login_signed_in otherwise.
            String title = StringResources.get(anonymous ? R.string.login_anonymous_signed_in : R.string.login_signed_in,
                    composer);
            TypographyTokens typography = TypographyTokens.INSTANCE;
            TextStyleValue captionStyle = TypographyTokens.captionStyle(composer);
            long secondary = Palette.textSecondary;
            Texts.text(title, null, secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 384, 0,
                    65530);
            // For anonymous accounts the shown name comes from login_anonymous_account through
            // PathFactory.stringResource with its own group key; the other branch opens and closes
            // an empty group with a different key.
            if (anonymous) {
                shownName = PathFactory.stringResource(composer, -119476376, R.string.login_anonymous_account, composer,
                        false);
            } else {
                composer.startReplaceGroup(-119474691);
                composer.endGroup(false);
            }
            TextStyleValue bodyStyle = TypographyTokens.bodyStyle(composer);
            // The name uses body style in textPrimary with TextAlignment(3), the same alignment as
            // the hint below.
            Texts.text(shownName, null, Palette.textPrimary, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0,
                    bodyStyle, composer, 384, 0, 65018);
            // The hint appears only for anonymous accounts; both branches open a replace group
            // with different keys and share the single endGroup(false) after the if.
            if (anonymous) {
                composer.startReplaceGroup(591436110);
                String hint = StringResources.get(R.string.account_anonymous_hint, composer);
                TextStyleValue hintStyle = TypographyTokens.captionStyle(composer);
                Texts.text(hint, null, secondary, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, hintStyle,
                        composer, 384, 0, 65018);
            } else {
                composer.startReplaceGroup(580857546);
            }
            // The first endGroup closes the replace group; the second, with true, closes the
            // column node opened by startReusableNode.
            composer.endGroup(false);
            composer.endGroup(true);
        }
        // When the composer returns a scope, the restart object keeps changed, accountName and
        // anonymous so the scope can call SignedInStatus again with the same arguments.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SignedInRestart(changed, 0, accountName, anonymous);
        }
    }

    /**
     * Draws the icon for a connection state at dimensions.iconSize * scale, e.g. 24 * 1.5 = 36.
     * Ordinal 2, which DeviceStatusLabel labels device_connected, draws the connected icon tinted
     * success; ordinals 1 and 3 share the sync icon rotated by rotation; ordinal 0 draws the
     * paired icon when pairing is PAIRED and otherwise an empty spacer of the same size, so
     * surrounding items keep their positions.
     */
    public static final void DeviceStatusIcon(ConnectionState state, PairingState pairing, DimensionSpec dimensions,
            float rotation, float scale, ComposerState composer, int changed) {
        composer.startRestartGroup(-1085194029);
        int dirty;
        // Each parameter is compared by the composer only when its slot in changed is zero; a
        // non-zero slot from the caller is trusted as given. Slots are three bits wide: state bits
        // 1-3, pairing 4-6, dimensions 7-9, rotation 10-12 and scale 13-15.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(state.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(pairing.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(dimensions) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedFloat(rotation) ? 2048 : 1024;
        }
        content: {
            // Mask 0x2493 keeps bit 0 and the low 'same' bit of each of the five slots; 9362 is 2
            // | 16 | 128 | 1024 | 8192, so the body is skipped only when all five report
            // unchanged, bit 0 is clear and the composer is skipping.
            if ((((changed & 0x6000) == 0 ? dirty | (composer.changedFloat(scale) ? 16384 : 8192) : dirty) & 0x2493) == 9362
                    && composer.isSkipping()) {
                composer.skipToGroupEnd();
            } else {
                float size = dimensions.iconSize * scale;
                int ordinal = state.ordinal();
                ModifierRoot root = ModifierRoot.INSTANCE;
                // The nested ordinal tests act as a when over the four enum values; an ordinal
                // outside 0 to 3 opens and closes an empty group and then calls
                // Failures.noWhenBranch.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            composer.startReplaceGroup(-795763450);
                            IconVector icon = MiscIcons.connectedIcon();
                            long tint = Palette.success;
                            IconView.draw(icon, null, androidx.compose.foundation.layout.d.i(root, size), tint, composer,
                                    3120, 0);
                            composer.endGroup(false);
                            // break content leaves the labeled block, so the connected branch
                            // skips the shared sync-icon code and still reaches endRestartGroup.
                            break content;
                        }
                        if (ordinal != 3) {
                            composer.startReplaceGroup(805600217);
                            composer.endGroup(false);
                            Failures.noWhenBranch();
                            return;
                        }
                    }
                    // Ordinals 1 and 3 arrive here; these are the states RotatingSyncIcon and
                    // ExpandedDeviceCard treat as busy, and the icon is rotated by the caller's
                    // animated angle.
                    composer.startReplaceGroup(-796121841);
                    IconVector icon = SyncIcons.syncIcon();
                    long tint = Palette.textPrimary;
                    IconView.draw(icon, null, ModifierOps.rotate(androidx.compose.foundation.layout.d.i(root, size), rotation),
                            tint, composer, 3120, 0);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-795476483);
                    if (pairing == PairingState.PAIRED) {
                        composer.startReplaceGroup(-795422295);
                        IconVector icon = NavIcons.pairedIcon();
                        long tint = Palette.textSecondary;
                        IconView.draw(icon, null, androidx.compose.foundation.layout.d.i(root, size), tint, composer, 3120,
                                0);
                        composer.endGroup(false);
                    } else {
                        // The spacer takes the same size as an icon would, so nothing moves when
                        // the pairing state flips.
                        composer.startReplaceGroup(-795099120);
                        ModifierOps.spacer(composer, androidx.compose.foundation.layout.d.i(root, size));
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                }
            }
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StatusIconRestart(state, pairing, dimensions, rotation, scale, changed);
        }
    }

    /**
     * Shows a device's status line. When the state is CONNECTED and info.batteryLevel is not null
     * it shows a row with BatteryIndicator and the level as text, e.g. 85 becomes "85%"; otherwise
     * it shows a state label at 70% opacity whose color and text both follow the state's ordinal,
     * with ordinal 0 split by pairing into not-connected and not-paired labels.
     */
    public static final void DeviceStatusLabel(DeviceItem device, DimensionSpec dimensions, boolean expanded,
            ComposerState composer, int changed) {
        composer.startRestartGroup(-879636089);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(device) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(dimensions) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(expanded) ? 256 : 128;
        }
        // 146 is 2 | 16 | 128, the 'same' value for device, dimensions and expanded; together with
        // a clear bit 0 and a skipping composer it skips the body.
        if ((dirty & 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TypographyTokens typography = TypographyTokens.INSTANCE;
            TextStyleValue style = TypographyTokens.statusStyle(composer);
            ConnectionState state = device.connectionState;
            Integer battery = device.info.batteryLevel;
            if (state == ConnectionState.CONNECTED && battery != null) {
                composer.startReplaceGroup(-1642980647);
                // Row spacing follows expanded: expandedSpacing inside the expanded card,
                // compactSpacing otherwise.
                float spacing = expanded ? dimensions.expandedSpacing : dimensions.compactSpacing;
                RowPolicy policy = RowLayout.rowPolicy(new SpacedArrangement(spacing, true, UiFunction.defaultAlignment),
                        SharedConstants.centerVertically, composer, 48);
                int keyHash = composer.compoundKeyHash;
                LocalsMap locals = composer.currentLocals();
                UiModifier materialized = ModifierMaterializer.materialize(composer, ModifierRoot.INSTANCE);
                NodeConstructor constructor = UiNodeSetters.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                KindUtils.updateNode(composer, UiNodeSetters.setMeasurePolicy, policy);
                KindUtils.updateNode(composer, UiNodeSetters.setLocals, locals);
                UiFunction setKeyHash = UiNodeSetters.setCompositeKeyHash;
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    PathFactory.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                }
                KindUtils.updateNode(composer, UiNodeSetters.setModifier, materialized);
                // dirty & 0x3f0 passes the dimensions and expanded slots (bits 4-9), which sit in
                // the same positions in BatteryIndicator's parameters; the level slot is left zero
                // so BatteryIndicator compares the level itself.
                BatteryIndicator(battery, dimensions, expanded, composer, dirty & 0x3f0);
                Texts.text(battery + "%", null, Palette.statusText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                        composer, 384, 0, 65530);
                // endGroup(true) closes the row node and endGroup(false) the replace group opened
                // for the connected branch.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1642440379);
                // Color by ordinal: 0 uses textSecondary, 1 and 3 use textTertiary, 2 uses
                // textPrimary; any other ordinal ends in Failures.noWhenBranch before any label is
                // built.
                int ordinal = state.ordinal();
                long color;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            color = Palette.textPrimary;
                        } else {
                            if (ordinal != 3) {
                                Failures.noWhenBranch();
                                return;
                            }
                            color = Palette.textTertiary;
                        }
                    } else {
                        color = Palette.textTertiary;
                    }
                } else {
                    color = Palette.textSecondary;
                }
                // Label by ordinal: 1 is device_connecting, 2 device_connected, 3
                // device_disconnecting; each resource is read through PathFactory.stringResource
                // with its own group key.
                int labelOrdinal = state.ordinal();
                String label;
                if (labelOrdinal != 0) {
                    int groupKey;
                    int labelRes;
                    if (labelOrdinal != 1) {
                        if (labelOrdinal != 2) {
                            if (labelOrdinal != 3) {
                                composer.startReplaceGroup(778317114);
                                composer.endGroup(false);
                                Failures.noWhenBranch();
                                return;
                            }
                            groupKey = 778322004;
                            labelRes = R.string.device_disconnecting;
                        } else {
                            groupKey = 778324976;
                            labelRes = R.string.device_connected;
                        }
                    } else {
                        groupKey = 778318993;
                        labelRes = R.string.device_connecting;
                    }
                    label = PathFactory.stringResource(composer, groupKey, labelRes, composer, false);
                } else {
                    // Ordinal 0 gets its own wrapping group, closed at the end of this branch,
                    // around the pairing test that chooses device_not_connected for PAIRED devices
                    // and device_not_paired otherwise.
                    composer.startReplaceGroup(-1641630473);
                    int groupKey;
                    int labelRes;
                    if (device.pairingState == PairingState.PAIRED) {
                        groupKey = -1641532730;
                        labelRes = R.string.device_not_connected;
                    } else {
                        groupKey = -1641442551;
                        labelRes = R.string.device_not_paired;
                    }
                    label = PathFactory.stringResource(composer, groupKey, labelRes, composer, false);
                    composer.endGroup(false);
                }
                // withAlpha(0.7F, color) dims whichever color was chosen above to 70% opacity
                // before the label is drawn.
                Texts.text(label, null, ColorValues.withAlpha(0.7F, color), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        style, composer, 0, 0, 65530);
                composer.endGroup(false);
            }
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DeviceInfoRestart(device, dimensions, expanded, changed, 0);
        }
    }

    /**
     * Packs the float's raw IEEE bits into the upper 32 bits and the flag into bit 0; e.g. 1.0F
     * with true gives 0x3F80000000000001. Shifting by 32 discards the sign extension of negative
     * bit patterns.
     */
    public static final long packFloatAndFlag(float value, boolean flag) {
        return (flag ? 1L : 0L) & 0xffffffffL | (long) Float.floatToIntBits(value) << 32;
    }

    /**
     * Returns true when position lies inside the inner coordinator's rectangle, edges included.
     * The size value holds width in its upper 32 bits and height in its lower 32, and origin is
     * what coordinator.P(0L) returns; e.g. origin (10, 20) with size 100 x 50 accepts x from 10 to
     * 110 and y from 20 to 70. A node or coordinator that is not attached gives false.
     */
    public static final boolean isPointInLayout(LayoutAwareNode node, long position) {
        if (node.node.isAttached) {
            androidx.compose.ui.node.a_2 coordinator = (androidx.compose.ui.node.a_2) NodeUtils.requireLayoutNode(node).nodeChain.innerCoordinator;
            if (coordinator.V.isAttached) {
                long size = coordinator.n;
                long origin = coordinator.P(0L);
                float left = PackedOffset.getX(origin);
                float top = PackedOffset.getY(origin);
                float bottom = (int) (size & 0xffffffffL) + top;
                float x = PackedOffset.getX(position);
                if (left <= x && x <= (int) (size >> 32) + left) {
                    float y = PackedOffset.getY(position);
                    if (top <= y && y <= bottom) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps '0'-'9' by subtracting 48, 'a'-'f' by subtracting 87 and 'A'-'F' by subtracting 55, so
     * 'c' (99) and 'C' (67) both give 12; ':' and 'g' or 'G' are the characters just past each
     * range. Anything else throws IllegalArgumentException naming the character.
     */
    public static final int hexDigitValue(char digit) {
        if ('0' <= digit && digit < ':') {
            return digit - 48;
        }
        if ('a' <= digit && digit < 'g') {
            return digit - 87;
        }
        if ('A' > digit || digit >= 'G') {
            throw new IllegalArgumentException("Unexpected hex digit: " + digit);
        }
        return digit - 55;
    }

    /**
     * Loads the font resource through FontLoader with a fresh TypedValue and style 0; for a
     * restricted context the load is skipped and typeface stays null.
     */
    public static final Typeface loadFont(FontResource font, Context context) {
        int resId = font.resId;
        ThreadLocal valueCache = FontLoader.typedValueCache;
        Typeface typeface;
        if (context.isRestricted()) {
            typeface = null;
        } else {
            typeface = FontLoader.load(context, resId, new TypedValue(), 0, null, false);
        }
        // getClass throws NullPointerException when no typeface was produced, so this method
        // returns a non-null Typeface or throws.
        typeface.getClass();
        return typeface;
    }

    /**
     * Attaches suppressed to error, doing nothing when both are the same object, which
     * Throwable.addSuppressed rejects. Below SDK 19 the call goes through the cached reflective
     * method when one exists; otherwise addSuppressed is called directly. Any throwable raised
     * along the way is rethrown unchanged through sneakyRethrow instead of being wrapped.
     */
    public static void addSuppressedSafely(Throwable error, Throwable suppressed) {
        try {
            if (error != suppressed) {
                // A null sdkVersion is treated like a recent platform and takes the direct
                // addSuppressed call.
                Integer sdkVersion = PlatformInfo.sdkVersion;
                if (sdkVersion != null && sdkVersion.intValue() < 19) {
                    Method addSuppressed = ReflectionCache.addSuppressedMethod;
                    if (addSuppressed != null) {
                        addSuppressed.invoke(error, suppressed);
                        return;
                    }
                } else {
                    error.addSuppressed(suppressed);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * With two or more nodes, sums the absolute differences between the centers of consecutive
     * nodes' bounds in root and returns true only when the summed vertical distance is smaller
     * than the summed horizontal one; fewer than two nodes return true. E.g. centers (0,0),
     * (10,2), (20,3) give deltas (10,2) and (10,1), total (20,3), and 3 < 20 returns true.
     */
    public static final boolean hasSufficientSpacing(ArrayList nodes) {
        if (nodes.size() >= 2) {
            List distances;
            if (nodes.size() != 0 && nodes.size() != 1) {
                ArrayList collected = new ArrayList<>();
                distances = collected;
                Object previous = nodes.get(0);
                int last = nodes.size() - 1;
                int index = 0;
                // index is incremented before the read, so each pass pairs nodes[index - 1] with
                // nodes[index]; n nodes yield n - 1 deltas.
                while (index < last) {
                    index++;
                    Object current = nodes.get(index);
                    SemNode next = (SemNode) current;
                    SemNode prev = (SemNode) previous;
                    // Both axes use absolute differences, so order along an axis does not matter;
                    // (20,3) to (10,2) gives the same delta as the reverse.
                    long delta = CommonOps.packOffset(
                            Math.abs(PackedOffset.getX(prev.boundsInRoot().center()) - PackedOffset.getX(next.boundsInRoot().center())),
                            Math.abs(PackedOffset.getY(prev.boundsInRoot().center()) - PackedOffset.getY(next.boundsInRoot().center())));
                    collected.add(new PackedOffset(delta));
                    previous = current;
                }
            } else {
                distances = CollectionsKt.emptyList();
            }
            long total;
            // A single delta is used as is; longer lists are folded left with PackedOffset.plus
            // starting from the first element.
            if (distances.size() == 1) {
                total = ((PackedOffset) CollectionsKt.first(distances)).packed;
            } else {
                if (distances.isEmpty()) {
                    Failures.unsupported("Empty collection can't be reduced.");
                    return false;
                }
                Object sum = CollectionsKt.first(distances);
                int last = distances.size() - 1;
                if (1 <= last) {
                    int index = 1;
                    while (true) {
                        long distance = ((PackedOffset) distances.get(index)).packed;
                        long added = PackedOffset.plus(((PackedOffset) sum).packed, distance);
                        sum = new PackedOffset(added);
                        if (index == last) {
                            break;
                        }
                        index++;
                    }
                }
                total = ((PackedOffset) sum).packed;
            }
            float horizontal = PackedOffset.getX(total);
            // Written as !(y < x), so a NaN in either total also returns false.
            if (!(PackedOffset.getY(total) < horizontal)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Works out the buffer, overflow policy, context and upstream for sharing a flow. The starting
     * extra capacity is max(capacity, default) - capacity, so with a default of 64 a capacity of 0
     * gives 64 and a capacity of 100 gives 0. A ChannelFlow whose operators can be dropped
     * supplies its own upstream, context and overflow policy and its capacity is recomputed below;
     * any other flow keeps SUSPEND and an empty context.
     */
    public static final SharingSpec createChannelResult(Flow flow, int capacity) {
        int bufferSize = Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();
        int extraCapacity = (capacity >= bufferSize ? capacity : bufferSize) - capacity;
        boolean isChannelFlow = flow instanceof ChannelFlow;
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        if (isChannelFlow) {
            ChannelFlow channelFlow = (ChannelFlow) flow;
            BufferOverflow overflow = channelFlow.onBufferOverflow;
            Flow upstream = channelFlow.dropChannelOperators();
            if (upstream != null) {
                int flowCapacity = channelFlow.capacity;
                // Any capacity on the ChannelFlow other than the special values -3, -2 and 0
                // replaces the computed extra capacity outright.
                if (flowCapacity != -3 && flowCapacity != -2 && flowCapacity != 0) {
                    extraCapacity = flowCapacity;
                } else if (overflow == suspend) {
                    if (flowCapacity == 0) {
                        extraCapacity = 0;
                    }
                } else if (capacity == 0) {
                    extraCapacity = 1;
                } else {
                    extraCapacity = 0;
                }
                CoroutineContext context = channelFlow.context;
                return new SharingSpec(extraCapacity, overflow, context, upstream);
            }
        }
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        return new SharingSpec(extraCapacity, suspend, empty, flow);
    }

    /**
     * Builds a CoroutineScope from the composer's effect context with the clock found under
     * SharedConstants.frameClockKey wrapped in a FrameClockElement; adding EmptyCoroutineContext
     * leaves the context as is. Nothing is remembered here: callers pass the result through
     * ScopeRemember.wrap on first composition.
     */
    public static final CoroutineScope rememberScreenScope(ComposerState composer) {
        SharedConstants clockKey = SharedConstants.frameClockKey;
        CoroutineContext context = composer.parentContext.effectContext();
        FrameClock clock = (FrameClock) context.get(clockKey);
        return CoroutineScopeKt.CoroutineScope(context.plus(new FrameClockElement(clock)).plus(EmptyCoroutineContext.INSTANCE));
    }

    /**
     * Returns entry (row, column) of the product of two 4x4 matrices stored row by row in
     * 16-element arrays: the dot product of left[row*4] to left[row*4+3] with right[column],
     * right[4+column], right[8+column] and right[12+column]. E.g. row 1, column 2 reads left[4..7]
     * against right[2], right[6], right[10] and right[14], adding the terms in that order.
     */
    public static final float multiplyRowColumn(int row, int column, float[] left, float[] right) {
        int offset = row * 4;
        float first = left[offset] * right[column];
        float second = left[offset + 1] * right[4 + column] + first;
        float third = left[offset + 2] * right[8 + column] + second;
        return left[offset + 3] * right[12 + column] + third;
    }

    /**
     * Builds a table from semantics node id to node plus visible pixel bounds. The walk starts
     * only when the root's layout node is placed and attached, with the region set to the root's
     * bounds in root rounded to whole pixels and a fresh scratch Region; otherwise the table is
     * returned empty. collectNodesInRegion stores the root under key -1.
     */
    public static final IntObjectTable computeTouchRegion(SemOwner owner) {
        SemNode root = owner.rootNode();
        IntObjectTable emptyTable = IntMaps.EMPTY;
        IntObjectTable result = new IntObjectTable();
        UiLayoutNode layoutNode = root.layoutNode;
        if (layoutNode.isPlaced() && layoutNode.isAttached()) {
            FloatRect bounds = root.boundsInRoot();
            collectNodesInRegion(new Region(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right),
                    Math.round(bounds.bottom)), root, result, root, new Region());
        }
        return result;
    }

    /**
     * Visits node and its descendants, recording each node whose bounds intersect the part of
     * region still uncovered, and cutting opaque overlays out of region so nodes they cover drop
     * out. Children are visited from last to first, so later siblings claim area before earlier
     * ones. region and table are changed in place and shared by the whole walk; scratch is reused
     * as temporary storage by every call.
     */
    public static final void collectNodesInRegion(Region region, SemNode root, IntObjectTable table, SemNode node,
            Region scratch) {
        int rootId = root.id;
        UiLayoutNode layoutNode = node.layoutNode;
        int nodeId = node.id;
        // hidden is 0 only when the layout node is both placed and attached.
        int hidden = layoutNode.isPlaced() && layoutNode.isAttached() ? 0 : 1;
        // A node is processed when some region is left or it is the root, and when it is visible
        // or fake; a fake node passes even when its layout node is not placed.
        if ((!region.isEmpty() || nodeId == rootId) && (hidden == 0 || node.isFake)) {
            Object outer = node.outerNode;
            SemanticsConfiguration config = node.unmergedConfig;
            // When config.m is set, a merging semantics modifier found on the layout node replaces
            // outerNode as the source of bounds.
            if (config.m) {
                SemanticsNodeModifier merging = SemanticsHelpers.findMergingModifier(layoutNode);
                if (merging != null) {
                    outer = merging;
                }
            }
            ModifierNode modifierNode = ((ModifierNode) outer).node;
            SemanticsKey clickKey = ActionKeys.onClickKey;
            Object click = config.l.get(clickKey);
            // Nodes with an on-click action take the touch-target path below; all others use their
            // plain bounds from localBoundsOf on the root coordinates.
            int useTouchTarget = (click == null ? null : click) != null ? 1 : 0;
            FloatRect bounds;
            boundsFound: {
                if (modifierNode.node.isAttached) {
                    if (useTouchTarget == 0) {
                        NodeCoordinator coordinator = NodeUtils.requireCoordinator(modifierNode, 8);
                        bounds = LayoutHelpers.findRoot(coordinator).localBoundsOf(coordinator, true);
                    } else {
                        NodeCoordinator coordinator = NodeUtils.requireCoordinator(modifierNode, 8);
                        // Touch-target path: the rectangle starts as the coordinator's own size
                        // grown on each side by the padding from coordinator.E0, e.g. width 40,
                        // height 30 and padding 4 by 5 give (-4, -5, 44, 35). It is then passed
                        // through c1 at each step along coordinator.y until the root coordinates
                        // are reached; if it becomes empty on the way, or the coordinator is not
                        // attached, the result is FloatRect.ZERO.
                        if (coordinator.O0().isAttached) {
                            LayoutCoordinatesRef rootCoordinates = LayoutHelpers.findRoot(coordinator);
                            // coordinator.J is reused as the work rectangle, created with all
                            // edges at zero and stored on first use.
                            MutableBounds rect = coordinator.J;
                            if (rect == null) {
                                rect = new MutableBounds();
                                rect.left = 0.0F;
                                rect.top = 0.0F;
                                rect.right = 0.0F;
                                rect.bottom = 0.0F;
                                coordinator.J = rect;
                            }
                            long padding = coordinator.E0(coordinator.N0());
                            rect.left = -PackedSize.getWidth(padding);
                            rect.top = -PackedSize.getHeight(padding);
                            float width = coordinator.c0();
                            rect.right = PackedSize.getWidth(padding) + width;
                            float height = (int) (coordinator.n & 0xffffffffL);
                            rect.bottom = PackedSize.getHeight(padding) + height;
                            while (true) {
                                if (coordinator == rootCoordinates) {
                                    bounds = new FloatRect(rect.left, rect.top, rect.right, rect.bottom);
                                    break boundsFound;
                                }
                                coordinator.c1(rect, false, true);
                                if (rect.isEmpty()) {
                                    break;
                                }
                                coordinator = coordinator.y;
                                coordinator.getClass();
                            }
                            bounds = FloatRect.ZERO;
                        } else {
                            bounds = FloatRect.ZERO;
                        }
                    }
                } else {
                    bounds = FloatRect.ZERO;
                }
            }
            // Bounds are rounded to whole pixels for Region; the four ints stay in locals because
            // scratch is overwritten by the recursive calls below and the overlay subtraction
            // needs this node's rectangle.
            int left = Math.round(bounds.left);
            int top = Math.round(bounds.top);
            int right = Math.round(bounds.right);
            int bottom = Math.round(bounds.bottom);
            scratch.set(left, top, right, bottom);
            // The root is stored under -1 whatever its real id; every other node keeps its own id.
            if (nodeId == rootId) {
                nodeId = -1;
            }
            // Region.op returns whether the intersection is non-empty and leaves it in scratch;
            // getBounds then copies the clipped rectangle into a new Rect for this node's entry.
            if (scratch.op(region, Region.Op.INTERSECT)) {
                table.put(nodeId, new NodeWithBounds(node, scratch.getBounds()));
                // Children come from childrenOf(node, 4) and are visited from the last index down
                // to 0, each against the region as earlier siblings left it.
                List children = SemNode.childrenOf(node, 4);
                for (int index = children.size() - 1; -1 < index; index--) {
                    collectNodesInRegion(region, root, table, (SemNode) children.get(index), scratch);
                }
                // An opaque overlay cuts its whole rectangle out of region only after its own
                // subtree has been visited, so its children still see the area it covers while
                // siblings visited later and everything outside this call do not.
                if (isOpaqueOverlay(node)) {
                    region.op(left, top, right, bottom, Region.Op.DIFFERENCE);
                    return;
                }
            } else {
                // A fake node that misses the region is still recorded, using its parent's bounds
                // in root when the parent exists and is placed, else fallbackBounds; nothing below
                // it is visited.
                if (node.isFake) {
                    SemNode parent = node.parent();
                    UiLayoutNode parentLayout;
                    FloatRect parentBounds;
                    if (parent != null && (parentLayout = parent.layoutNode) != null && parentLayout.isPlaced()) {
                        parentBounds = parent.boundsInRoot();
                    } else {
                        parentBounds = fallbackBounds;
                    }
                    table.put(nodeId, new NodeWithBounds(node, new Rect(Math.round(parentBounds.left),
                            Math.round(parentBounds.top), Math.round(parentBounds.right), Math.round(parentBounds.bottom))));
                    return;
                }
                // The root gets an entry even when its clipped area is empty, so once
                // computeTouchRegion starts the walk the table always holds key -1.
                if (nodeId == -1) {
                    table.put(nodeId, new NodeWithBounds(node, scratch.getBounds()));
                }
            }
        }
    }

    /**
     * Returns the 24 x 24 vector named Rounded.Battery0Bar, building it on the first call and
     * storing it in batteryIconCache so later calls return the same instance. The path has two
     * closed subpaths, both added with a black solid fill; BatteryIndicator uses it for levels up
     * to 15.
     */
    public static final IconVector getBatteryIcon() {
        IconVector cached = DeviceUiKt.batteryIconCache;
        if (cached != null) {
            return cached;
        }
        IconBuilder builder = new IconBuilder("Rounded.Battery0Bar", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int fillType = VectorDefaults.fillType;
        SolidBrush fill = new SolidBrush(ColorValues.BLACK);
        PathDataBuilder path = new PathDataBuilder();
        path.moveTo(17.0F, 5.0F);
        path.verticalLineToRelative(16.0F);
        path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
        path.horizontalLineTo(8.0F);
        path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
        path.verticalLineTo(5.0F);
        path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
        path.horizontalLineToRelative(2.0F);
        path.verticalLineTo(3.0F);
        path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
        path.horizontalLineToRelative(2.0F);
        path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
        path.verticalLineToRelative(1.0F);
        path.horizontalLineToRelative(2.0F);
        path.curveTo(16.55F, 4.0F, 17.0F, 4.45F, 17.0F, 5.0F);
        path.close();
        path.moveTo(15.0F, 6.0F);
        path.horizontalLineTo(9.0F);
        path.verticalLineToRelative(14.0F);
        path.horizontalLineToRelative(6.0F);
        path.verticalLineTo(6.0F);
        path.close();
        IconBuilder.addPath(builder, path.nodes, fill);
        return DeviceUiKt.batteryIconCache = builder.build();
    }

    /**
     * Returns the lifecycle's coroutine scope, creating one through compare-and-set on the
     * lifecycle's internal reference. A new scope combines a supervisor job with the immediate
     * main dispatcher; only the caller whose compareAndSet succeeds launches ScopeLambda on it and
     * returns it. If another thread stores a scope first, the inner loop stops because the
     * reference is no longer null and the outer loop returns that scope, dropping the one built
     * here.
     */
    public static final LifecycleCoroutineScopeImpl getOrCreateScope(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        AtomicReference scopeRef = lifecycle.getInternalScopeRef();
        while (true) {
            LifecycleCoroutineScopeImpl existing = (LifecycleCoroutineScopeImpl) scopeRef.get();
            if (existing != null) {
                return existing;
            }
            CompletableJob job = SharedFactories.supervisor();
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineContext context = job.plus(Dispatchers.getMain().getImmediate());
            LifecycleCoroutineScopeImpl created = new LifecycleCoroutineScopeImpl(lifecycle, context);
            do {
                if (scopeRef.compareAndSet(null, created)) {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(created, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new ScopeLambda(7, null, created));
                    return created;
                }
            } while (scopeRef.get() == null);
        }
    }

    /**
     * Reads the entry under ActionKeys.textLayoutKey and invokes its action with an empty list to
     * fill; when the action returns true, the first item in the list is returned as
     * TextLayoutData. A missing entry, a null action or a false result gives null.
     */
    public static final TextLayoutData getClickAction(SemanticsConfiguration configuration) {
        ArrayList results = new ArrayList<>();
        SemanticsKey key = ActionKeys.textLayoutKey;
        Object value = configuration.l.get(key);
        AccessibilityActionEntry entry = (AccessibilityActionEntry) (value == null ? null : value);
        if (entry != null) {
            Function1 action = (Function1) entry.action;
            if (action != null && (Boolean) action.invoke(results)) {
                return (TextLayoutData) results.get(0);
            }
        }
        return null;
    }

    /**
     * Sends a coroutine failure to the context's CoroutineExceptionHandler when one is present,
     * otherwise to the uncaught-exception path. If looking up the handler itself throws, a
     * RuntimeException wrapping that failure, with the original error attached as suppressed, goes
     * to the uncaught path instead; when the lookup failure is the error itself it is passed on
     * unwrapped.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable error) {
        CoroutineExceptionHandler handler;
        try {
            handler = (CoroutineExceptionHandler) context.get(CoroutineExceptionHandler.Key);
        } catch (Throwable handlerError) {
            if (error != handlerError) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception",
                        handlerError);
                addSuppressedSafely(wrapped, error);
                error = wrapped;
            }
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, error);
            return;
        }
        if (handler != null) {
            handler.handleException(context, error);
            return;
        }
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, error);
    }

    /**
     * Folds a long into an int by XOR-ing its high and low 32 bits, the same result as
     * Long.hashCode; e.g. 0x100000001L gives 1 ^ 1 = 0.
     */
    public static int hashLong(long value) {
        return (int) (value ^ value >>> 32);
    }

    /**
     * True only when the error has a cause and its message contains "getsockname failed", matched
     * case-sensitively; a null message or a missing cause gives false.
     */
    public static final boolean isSocketCloseError(AssertionError error) {
        Logger logger = IoLog.logger;
        if (error.getCause() != null) {
            String message = error.getMessage();
            if (message != null ? StringsKt.contains(message, "getsockname failed", false) : false) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when isDetachedSemanticsNode holds and either config.m is set or at least one of the
     * node's semantics keys is marked accessibilityRelevant; an empty key set with config.m clear
     * gives false. collectNodesInRegion uses a true result to cut the node's rectangle out of the
     * remaining region.
     */
    public static final boolean isOpaqueOverlay(SemNode node) {
        if (isDetachedSemanticsNode(node)) {
            SemanticsConfiguration config = node.unmergedConfig;
            if (!config.m) {
                Iterable keys = (Iterable) config.l.keySet();
                if (keys instanceof Collection && ((Collection) keys).isEmpty()) {
                    return false;
                }
                Iterator iterator = keys.iterator();
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }
                } while (!((SemanticsKey) iterator.next()).accessibilityRelevant);
            }
            return true;
        }
        return false;
    }

    /**
     * True when the node has no coordinator or coordinator.V0() is false, and its unmerged
     * configuration lacks PropertyKeys.hiddenKey; a node carrying that key always gives false.
     */
    public static final boolean isDetachedSemanticsNode(SemNode node) {
        NodeCoordinator coordinator = node.findCoordinator();
        if (coordinator != null ? !coordinator.V0() : true) {
            SemanticsConfiguration config = node.unmergedConfig;
            SemanticsKey hiddenKey = PropertyKeys.hiddenKey;
            if (!config.l.containsKey(hiddenKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans the host view's map from layout node to holder and returns the holder of the first
     * layout node whose semanticsId equals nodeId, or null when none matches; the cost grows with
     * the number of entries.
     */
    public static final ViewHolderRef findViewHolderByNodeId(androidx.compose.ui.platform.AndroidComposeView hostView, int nodeId) {
        Iterator iterator = ((Iterable) hostView.getLayoutNodeToHolder().entrySet()).iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (((UiLayoutNode) ((Map.Entry) found).getKey()).semanticsId != nodeId);
        Map.Entry entry = (Map.Entry) found;
        if (entry != null) {
            return (ViewHolderRef) entry.getValue();
        }
        return null;
    }

    /**
     * Wraps the stream in a StreamSource with a new TimeoutSpec; the stream is neither read nor
     * closed here.
     */
    public static final StreamSource createJsonReader(InputStream stream) {
        Logger logger = IoLog.logger;
        return new StreamSource(stream, new TimeoutSpec());
    }

    /**
     * Always throws; it returns void so callers can use it as a plain statement.
     */
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Maps a role code to an Android widget class name: 0 Button, 1 CheckBox, 3 RadioButton, 5
     * ImageView, 6 Spinner; 2, 4 and every other value return null.
     */
    public static final String getWidgetClassName(int role) {
        if (role == 0) {
            return "android.widget.Button";
        }
        if (role == 1) {
            return "android.widget.CheckBox";
        }
        if (role == 3) {
            return "android.widget.RadioButton";
        }
        if (role == 5) {
            return "android.widget.ImageView";
        }
        if (role == 6) {
            return "android.widget.Spinner";
        }
        return null;
    }

    /**
     * A full-width clickable card row with 16 spacing: the icon in accent at 22, the label taking
     * the remaining width through a fill weight, and a chevron at 20. enabled and onClick are
     * handed to the card's click modifier.
     */
    public static final void IconTextButton(IconVector icon, String label, boolean enabled, Function0 onClick,
            ComposerState composer, int changed) {
        composer.startRestartGroup(87004006);
        // icon, label and enabled are always compared, the third slot is filled with 0x180 without
        // a comparison, and onClick is compared only when its slot in changed is zero; the skip
        // test then uses the same five-slot mask as DeviceStatusIcon.
        int dirty = (composer.changed(icon) ? 4 : 2) | changed | (composer.changed(label) ? 32 : 16) | 0x180
                | (composer.changedBoolean(enabled) ? 2048 : 1024);
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onClick) ? 16384 : 8192;
        }
        if ((dirty & 0x2493) == 9362 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierRoot root = ModifierRoot.INSTANCE;
            UiModifier rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.e(
                    SurfaceKit.styledCard(androidx.compose.foundation.layout.d.c(root, 1.0F), 18), enabled, null, null,
                    onClick, 6), 20.0F, 20.0F);
            VerticalAlign alignment = SharedConstants.centerVertically;
            RowPolicy policy = RowLayout.rowPolicy(new SpacedArrangement(16.0F, true, UiFunction.defaultAlignment), alignment,
                    composer, 54);
            int keyHash = composer.compoundKeyHash;
            LocalsMap locals = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
            NodeConstructor constructor = UiNodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            KindUtils.updateNode(composer, UiNodeSetters.setMeasurePolicy, policy);
            KindUtils.updateNode(composer, UiNodeSetters.setLocals, locals);
            UiFunction setKeyHash = UiNodeSetters.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                PathFactory.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            KindUtils.updateNode(composer, UiNodeSetters.setModifier, materialized);
            // dirty & 0xe passes the icon's change slot through in the first position; the other
            // slots are given fixed flags.
            IconView.draw(icon, null, androidx.compose.foundation.layout.d.i(root, 22.0F), Palette.accent, composer,
                    dirty & 0xe | 0xdb0, 0);
            UiModifier weight = RowWeights.fillWeight();
            TypographyTokens typography = TypographyTokens.INSTANCE;
            TextStyleValue style = TypographyTokens.labelStyle(composer);
            // dirty >> 3 & 0xe moves the label's slot from bits 4-6 down to bits 1-3, the
            // first-argument position of Texts.text.
            Texts.text(label, weight, Palette.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer,
                    dirty >> 3 & 0xe, 0, 65528);
            IconView.draw(NavIcons.chevronIcon(), null, androidx.compose.foundation.layout.d.i(root, 20.0F),
                    Palette.statusText, composer, 3504, 0);
            composer.endGroup(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new IconTextButtonRestart(icon, label, enabled, onClick, changed);
        }
    }

    /**
     * Header column with 12 spacing: an 80-unit circular avatar box holding a white person icon at
     * 39, a headline with a fixed title string, and a full-width centered subtitle from
     * R.string.login_subtitle. With no parameters to compare, it skips whenever changed is 0 and
     * the composer is skipping.
     */
    public static final void LoginHeader(int changed, ComposerState composer) {
        composer.startRestartGroup(825118557);
        if (changed == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            HorizontalAlign alignment = SharedConstants.centerHorizontally;
            ColumnPolicy policy = ColumnLayout.columnPolicy(new SpacedArrangement(12.0F, true, UiFunction.defaultAlignment),
                    alignment, composer, 54);
            int keyHash = composer.compoundKeyHash;
            LocalsMap locals = composer.currentLocals();
            ModifierRoot root = ModifierRoot.INSTANCE;
            UiModifier materialized = ModifierMaterializer.materialize(composer, root);
            NodeConstructor constructor = UiNodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setter references are kept in locals because the same four setters are applied
            // twice, once for the column and once for the avatar box inside it.
            UiFunction setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            KindUtils.updateNode(composer, setMeasurePolicy, policy);
            UiFunction setLocals = UiNodeSetters.setLocals;
            KindUtils.updateNode(composer, setLocals, locals);
            UiFunction setKeyHash = UiNodeSetters.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                PathFactory.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            UiFunction setModifier = UiNodeSetters.setModifier;
            KindUtils.updateNode(composer, setModifier, materialized);
            // The avatar box clips an 80-unit square to Shapes.CIRCLE before applying the avatar
            // background, and centers its content.
            UiModifier avatarModifier = androidx.compose.foundation.a_2.a(
                    NodeUtils.clip(androidx.compose.foundation.layout.d.i(root, 80.0F), Shapes.CIRCLE),
                    Palette.avatarBackground());
            BoxPolicy boxPolicy = BoxLayout.boxPolicy(SharedConstants.center, false);
            int boxKeyHash = composer.compoundKeyHash;
            LocalsMap boxLocals = composer.currentLocals();
            UiModifier boxMaterialized = ModifierMaterializer.materialize(composer, avatarModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            KindUtils.updateNode(composer, setMeasurePolicy, boxPolicy);
            KindUtils.updateNode(composer, setLocals, boxLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                PathFactory.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            KindUtils.updateNode(composer, setModifier, boxMaterialized);
            // The person icon is built on first use and stored in SharedFactories.personIconCache,
            // so later compositions draw the cached vector.
            IconVector personIcon = SharedFactories.personIconCache;
            if (personIcon == null) {
                IconBuilder builder = new IconBuilder("Rounded.PersonOutline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                        96);
                int fillType = VectorDefaults.fillType;
                SolidBrush fill = new SolidBrush(ColorValues.BLACK);
                PathDataBuilder path = new PathDataBuilder();
                path.moveTo(12.0F, 5.9F);
                path.curveToRelative(1.16F, 0.0F, 2.1F, 0.94F, 2.1F, 2.1F);
                path.reflectiveCurveToRelative(-0.94F, 2.1F, -2.1F, 2.1F);
                path.reflectiveCurveTo(9.9F, 9.16F, 9.9F, 8.0F);
                path.reflectiveCurveToRelative(0.94F, -2.1F, 2.1F, -2.1F);
                // The relative move is appended straight to the builder's node list; that same
                // list is later passed to addPath, so it becomes part of the drawn path.
                RelativeMoveNode move = new RelativeMoveNode(0.0F, 9.0F);
                List nodes = path.nodes;
                nodes.add(move);
                path.curveToRelative(2.97F, 0.0F, 6.1F, 1.46F, 6.1F, 2.1F);
                path.verticalLineToRelative(1.1F);
                path.lineTo(5.9F, 18.1F);
                path.lineTo(5.9F, 17.0F);
                path.curveToRelative(0.0F, -0.64F, 3.13F, -2.1F, 6.1F, -2.1F);
                path.moveTo(12.0F, 4.0F);
                path.curveTo(9.79F, 4.0F, 8.0F, 5.79F, 8.0F, 8.0F);
                path.reflectiveCurveToRelative(1.79F, 4.0F, 4.0F, 4.0F);
                path.reflectiveCurveToRelative(4.0F, -1.79F, 4.0F, -4.0F);
                path.reflectiveCurveToRelative(-1.79F, -4.0F, -4.0F, -4.0F);
                path.close();
                path.moveTo(12.0F, 13.0F);
                path.curveToRelative(-2.67F, 0.0F, -8.0F, 1.34F, -8.0F, 4.0F);
                path.verticalLineToRelative(2.0F);
                path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                path.horizontalLineToRelative(14.0F);
                path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                path.verticalLineToRelative(-2.0F);
                path.curveToRelative(0.0F, -2.66F, -5.33F, -4.0F, -8.0F, -4.0F);
                path.close();
                IconBuilder.addPath(builder, nodes, fill);
                personIcon = builder.build();
                SharedFactories.personIconCache = personIcon;
            }
            IconView.draw(personIcon, null, androidx.compose.foundation.layout.d.i(root, 39.0F), ColorValues.WHITE, composer,
                    3504, 0);
            // Closes the avatar box node; the column stays open for the title and subtitle.
            composer.endGroup(true);
            TypographyTokens typography = TypographyTokens.INSTANCE;
            TextStyleValue headline = TypographyTokens.headlineStyle(composer);
            Texts.text("Nordlyn", null, Palette.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, headline, composer,
                    390, 0, 65530);
            String subtitle = StringResources.get(R.string.login_subtitle, composer);
            UiModifier fillWidth = androidx.compose.foundation.layout.d.c(root, 1.0F);
            // The subtitle style is derived from the typography with the theme's mutedText, a
            // 1.38F factor and trimmed line height, and the text is drawn full width with
            // TextAlignment(3).
            TextStyleValue subtitleStyle = TypographyTokens.adjusted(typography, ThemeAccess.colors(composer).mutedText, 1.38F,
                    LineHeights.trimmed);
            Texts.text(subtitle, fillWidth, Palette.textSecondary, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0,
                    0, subtitleStyle, composer, 432, 0, 65016);
            composer.endGroup(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new IndexedComposeLambda(changed, 2);
        }
    }

    /**
     * Account screen: collects account state, resolves the Android context and a lifecycle scope,
     * and remembers five states that AccountContent receives: email input, password input, error
     * (null at first), sheet visible and dialog visible. The bottom sheet and the alert dialog are
     * composed only while their flags are true, each with a dismiss callback built once from its
     * flag.
     */
    public static final void AccountMenu(Function0 onBack, Function0 onSignedOut, ComposerState composer, int changed) {
        Equivalence policy = StatePolicies.STRUCTURAL;
        composer.startRestartGroup(-516975835);
        if (((changed | (composer.changedInstance(onBack) ? 4 : 2) | (composer.changedInstance(onSignedOut) ? 32 : 16))
                & 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AccountStore store = AccountStore.INSTANCE;
            MutableValue accountState = StateFactory.collectState(AccountStore.accountFlow, composer);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            LifecycleCoroutineScopeImpl scope = getOrCreateScope((LifecycleOwner) composer.consume(LifecycleLocals.owner));
            boolean signedIn = AccountStore.isSignedIn();
            // The rememberedValue reads are positional, each taking the next remembered slot, so
            // these five must keep this order; moving or inserting one would hand a stored state
            // to the wrong variable on recomposition.
            Object remembered = composer.rememberedValue();
            MarkerObject empty = ComposerConstants.EMPTY;
            if (remembered == empty) {
                remembered = StateFactory.mutableState("", policy);
                composer.updateRememberedValue(remembered);
            }
            MutableValue emailInput = (MutableValue) remembered;
            Object rememberedPassword = composer.rememberedValue();
            if (rememberedPassword == empty) {
                rememberedPassword = StateFactory.mutableState("", policy);
                composer.updateRememberedValue(rememberedPassword);
            }
            MutableValue passwordInput = (MutableValue) rememberedPassword;
            Object rememberedError = composer.rememberedValue();
            if (rememberedError == empty) {
                rememberedError = StateFactory.mutableState(null, policy);
                composer.updateRememberedValue(rememberedError);
            }
            MutableValue errorState = (MutableValue) rememberedError;
            Object rememberedDialog = composer.rememberedValue();
            if (rememberedDialog == empty) {
                rememberedDialog = StateFactory.mutableState(Boolean.FALSE, policy);
                composer.updateRememberedValue(rememberedDialog);
            }
            MutableValue showDialog = (MutableValue) rememberedDialog;
            Object rememberedSheet = composer.rememberedValue();
            if (rememberedSheet == empty) {
                rememberedSheet = StateFactory.mutableState(Boolean.FALSE, policy);
                composer.updateRememberedValue(rememberedSheet);
            }
            MutableValue showSheet = (MutableValue) rememberedSheet;
            // The whole screen is one box container whose content lambda captures the callbacks,
            // the scope, the context and all five states.
            SurfaceKit.boxContainer(androidx.compose.foundation.layout.d.c, false,
                    AnimSpecs.composableLambda(-903942084, new AccountContent(onBack, signedIn, scope, onSignedOut, context,
                            accountState, emailInput, passwordInput, errorState, showSheet, showDialog), composer),
                    composer, 390, 2);
            // The sheet and dialog checks each open a replace group in both branches and share one
            // endGroup, keeping the group count equal whichever branch runs.
            if ((Boolean) showSheet.getValue()) {
                composer.startReplaceGroup(531622961);
                Object hideSheet = composer.rememberedValue();
                if (hideSheet == empty) {
                    hideSheet = new StateToggle(showSheet, 9);
                    composer.updateRememberedValue(hideSheet);
                }
                BottomSheetHost((Function0) hideSheet, composer, 6);
            } else {
                composer.startReplaceGroup(523874077);
            }
            composer.endGroup(false);
            if ((Boolean) showDialog.getValue()) {
                composer.startReplaceGroup(531745349);
                Object hideDialog = composer.rememberedValue();
                if (hideDialog == empty) {
                    hideDialog = new StateToggle(showDialog, 10);
                    composer.updateRememberedValue(hideDialog);
                }
                // The dialog's confirm content gets the scope and the dialog flag, its dismiss
                // content gets the flag alone, and title and body come from shared prebuilt
                // blocks.
                NodeUtils.alertDialog((Function0) hideDialog,
                        AnimSpecs.composableLambda(-888850725, new DialogConfirm(scope, 2, showDialog), composer), null,
                        AnimSpecs.composableLambda(-400803619, new DialogDismiss(showDialog, 0), composer),
                        SharedLambdas.dialogTitleContent, SharedLambdas.dialogBodyContent, null, 0L, 0L, 0L, 0L, null,
                        composer, 1772598, 0, 16276);
            } else {
                composer.startReplaceGroup(523874077);
            }
            composer.endGroup(false);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AccountMenuRestart(onBack, onSignedOut, changed, 0);
        }
    }

    /**
     * Draws the device image at a square size; only the info slot (dirty & 0xe) is forwarded to
     * deviceImage, and the skip test needs info and size both reported unchanged.
     */
    public static final void DeviceIcon(DeviceInfo info, float size, ComposerState composer, int changed) {
        composer.startRestartGroup(-1609024775);
        int dirty = (composer.changedInstance(info) ? 4 : 2) | changed | (composer.changedFloat(size) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            DeviceWidgets.deviceImage(info, androidx.compose.foundation.layout.d.i(ModifierRoot.INSTANCE, size), null,
                    composer, dirty & 0xe);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DeviceIconRestart(info, size, changed);
        }
    }

    /**
     * Same state-to-icon choice as DeviceStatusIcon, except the caller gives the final size
     * directly instead of dimensions and a scale. Skips when all four slots report unchanged: 1170
     * is 2 | 16 | 128 | 1024.
     */
    public static final void ConnectionIndicator(ConnectionState state, PairingState pairing, float size, float rotation,
            ComposerState composer, int changed) {
        composer.startRestartGroup(-510557011);
        content: {
            if (((changed | (composer.changedInt(state.ordinal()) ? 4 : 2) | (composer.changedInt(pairing.ordinal()) ? 32 : 16)
                    | (composer.changedFloat(size) ? 256 : 128) | (composer.changedFloat(rotation) ? 2048 : 1024)) & 0x493) == 1170
                    && composer.isSkipping()) {
                composer.skipToGroupEnd();
            } else {
                int ordinal = state.ordinal();
                ModifierRoot root = ModifierRoot.INSTANCE;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            composer.startReplaceGroup(-1524103252);
                            IconVector icon = MiscIcons.connectedIcon();
                            long tint = Palette.success;
                            IconView.draw(icon, null, androidx.compose.foundation.layout.d.i(root, size), tint, composer,
                                    3120, 0);
                            composer.endGroup(false);
                            break content;
                        }
                        if (ordinal != 3) {
                            composer.startReplaceGroup(-1019009179);
                            composer.endGroup(false);
                            Failures.noWhenBranch();
                            return;
                        }
                    }
                    composer.startReplaceGroup(-1524434735);
                    IconVector icon = SyncIcons.syncIcon();
                    long tint = Palette.textPrimary;
                    IconView.draw(icon, null, ModifierOps.rotate(androidx.compose.foundation.layout.d.i(root, size), rotation),
                            tint, composer, 3120, 0);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1523819819);
                    if (pairing == PairingState.PAIRED) {
                        composer.startReplaceGroup(-1523763988);
                        IconVector icon = NavIcons.pairedIcon();
                        long tint = Palette.textSecondary;
                        IconView.draw(icon, null, androidx.compose.foundation.layout.d.i(root, size), tint, composer, 3120,
                                0);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-1523501077);
                        ModifierOps.spacer(composer, androidx.compose.foundation.layout.d.i(root, size));
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                }
            }
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PaintAction(state, pairing, size, rotation, changed);
        }
    }

    /**
     * Card column with a caption, email and password fields, a primary button, a skip text button,
     * a description, an optional error line, a divider and provider buttons. email and password
     * drive the button's enabled state and loading disables the button, the skip button and the
     * provider buttons.
     */
    public static final void UpgradePrompt(String email, String password, boolean loading, String errorCode,
            Function1 onEmailChange, Function1 onPasswordChange, Function1 onProviderSelected, Function0 onUpgrade,
            ComposerState composer, int changed) {
        composer.startRestartGroup(-1127036370);
        // Only email, password, loading, errorCode and onUpgrade are compared with the composer
        // before the skip test; onUpgrade sits in the eighth slot, bits 22-24.
        int dirty = changed | (composer.changed(email) ? 4 : 2) | (composer.changed(password) ? 32 : 16)
                | (composer.changedBoolean(loading) ? 256 : 128) | (composer.changed(errorCode) ? 2048 : 1024)
                | (composer.changedInstance(onUpgrade) ? 8388608 : 4194304);
        if ((0x492493 & dirty) == 4793490 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierRoot root = ModifierRoot.INSTANCE;
            UiModifier columnModifier = androidx.compose.foundation.layout.a_2.k(
                    SurfaceKit.styledCard(androidx.compose.foundation.layout.d.c(root, 1.0F), 18), 16.0F);
            ColumnPolicy policy = ColumnLayout.columnPolicy(new SpacedArrangement(12.0F, true, UiFunction.defaultAlignment),
                    SharedConstants.start, composer, 6);
            int keyHash = composer.compoundKeyHash;
            LocalsMap locals = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            NodeConstructor constructor = UiNodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            KindUtils.updateNode(composer, UiNodeSetters.setMeasurePolicy, policy);
            KindUtils.updateNode(composer, UiNodeSetters.setLocals, locals);
            UiFunction setKeyHash = UiNodeSetters.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                PathFactory.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            KindUtils.updateNode(composer, UiNodeSetters.setModifier, materialized);
            CaptionText(StringResources.get(R.string.account_upgrade, composer), null, 0L, 0, composer, 0, 14);
            TextStyleValue fieldStyle = FormStyles.fieldStyle;
            UiModifier emailModifier = androidx.compose.foundation.layout.d.c(root, 1.0F);
            RoundedShape emailShape = Shapes.rounded(12.0F);
            long primary = Palette.textPrimary;
            long accent = Palette.accent;
            long border = Palette.fieldBorder;
            long tertiary = Palette.textTertiary;
            long secondary = Palette.textSecondary;
            FieldColors emailColors = StatePolicies.fieldColors(primary, primary, accent, accent, border, tertiary, secondary,
                    composer, 2122311420);
            // Both fields share fieldStyle, a 12-radius shape and the same field colors; the
            // password field differs by its label and the MaskedInput transformation.
            TextFields.outlined(email, onEmailChange, emailModifier, false, fieldStyle, SharedLambdas.emailFieldLabel, null,
                    null, null, true, 0, 0, emailShape, emailColors, composer, dirty & 0xe | 0x1b01b0, 12582912, 1965976);
            MaskedInput masked = new MaskedInput();
            UiModifier passwordModifier = androidx.compose.foundation.layout.d.c(root, 1.0F);
            RoundedShape passwordShape = Shapes.rounded(12.0F);
            FieldColors passwordColors = StatePolicies.fieldColors(primary, primary, accent, accent, border, tertiary,
                    secondary, composer, 2122311420);
            ComposableBlock passwordLabel = SharedLambdas.passwordFieldLabel;
            int upperFlags = dirty >> 12;
            TextFields.outlined(password, onPasswordChange, passwordModifier, false, fieldStyle, passwordLabel, masked, null,
                    null, true, 0, 0, passwordShape, passwordColors, composer, dirty >> 3 & 0xe | 0x1b01b0, 12582912,
                    1949592);
            // The button is enabled only when email and password are both non-blank and loading is
            // false; e.g. email "a@b" with password "   " stays disabled. dirty & 0x380 keeps
            // loading's slot and upperFlags & 0x1c00 brings onUpgrade's slot down from bits 22-24
            // to bits 10-12.
            ComponentKit.primaryButton(StringResources.get(R.string.account_upgrade, composer),
                    !StringsKt.isBlank(email) && !StringsKt.isBlank(password) && !loading, loading, onUpgrade, composer,
                    dirty & 0x380 | upperFlags & 0x1c00);
            // The skip action is created once and reused on every recomposition; idle, the
            // negation of loading, enables it and the provider buttons.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerConstants.EMPTY) {
                remembered = new NoOpAction(3);
                composer.updateRememberedValue(remembered);
            }
            Function0 skipAction = (Function0) remembered;
            boolean idle = !loading;
            DeviceWidgets.textButton(skipAction, null, idle, null, null, null, SharedLambdas.skipButtonContent, composer,
                    805306374, 506);
            BodyText(StringResources.get(R.string.account_upgrade_desc, composer),
                    androidx.compose.foundation.layout.d.c(root, 1.0F), 0L, 3, composer, 48, 4);
            // A non-null errorCode is turned into a message through LayoutHelpers.errorMessageRes
            // and drawn in the error color; a null code draws nothing. The two branches use
            // adjacent keys and share the endGroup below.
            if (errorCode == null) {
                composer.startReplaceGroup(1485137043);
            } else {
                composer.startReplaceGroup(1485137044);
                String errorText = StringResources.get(LayoutHelpers.errorMessageRes(errorCode), composer);
                long errorColor = Palette.error;
                BodyText(errorText, androidx.compose.foundation.layout.d.c(root, 1.0F), errorColor, 3, composer, 432, 0);
            }
            composer.endGroup(false);
            ComponentKit.divider(0, composer);
            ComponentKit.providerButtons(idle, onProviderSelected, null, null, null, null, composer, 48, 60);
            composer.endGroup(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new UpgradePromptRestart(email, password, loading, errorCode, onEmailChange,
                    onPasswordChange, onProviderSelected, onUpgrade, changed);
        }
    }

    /**
     * Caption-styled text. Bits in defaults mark arguments to replace: 4 for color, which becomes
     * textPrimary, and 8 for align, which becomes 5. When bit 0 of changed is set and the defaults
     * are still valid, the defaults group is skipped and the passed values are used as they are.
     */
    public static final void CaptionText(String text, UiModifier modifier, long color, int align, ComposerState composer,
            int changed, int defaults) {
        composer.startRestartGroup(1983294528);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // 0x30 marks the modifier slot as settled without asking the composer; with a defaulted
        // color the color slot is settled too (0x1b0).
        int flags = dirty | 0x30;
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            flags = dirty | 0x1b0;
        } else if ((changed & 0x180) == 0) {
            flags |= composer.changedLong(color) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            int alignFlag;
            if ((defaults & 8) == 0 && composer.changedInt(align)) {
                alignFlag = 2048;
            } else {
                alignFlag = 1024;
            }
            flags |= alignFlag;
        }
        UiModifier usedModifier;
        if ((flags & 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd();
                usedModifier = modifier;
                // When align is defaulted, its slot bits are cleared, so the flags passed on never
                // describe an align value the caller did not supply.
                flags = (defaults & 8) != 0 ? flags & ~0x1c00 : flags;
            } else {
                color = colorDefault != 0 ? Palette.textPrimary : color;
                int alignDefault = defaults & 8;
                usedModifier = ModifierRoot.INSTANCE;
                if (alignDefault != 0) {
                    flags &= ~0x1c00;
                    align = 5;
                }
            }
            composer.endDefaults();
            TextStyleValue style = FormStyles.captionText;
            // flags & 0x3fe passes the text, modifier and color slots as they are, and flags << 18
            // & 0x70000000 moves the align slot from bits 10-12 to bits 28-30.
            Texts.text(text, usedModifier, color, 0L, null, null, 0L, new TextAlignment(align), 0L, 0, false, 0, 0, style,
                    composer, flags & 0x3fe | flags << 18 & 0x70000000, 1572864, 65016);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextRestart(text, usedModifier, color, align, changed, defaults, 1);
        }
    }

    /**
     * Body-styled text using the same defaults scheme as CaptionText, plus bit 2 for the modifier:
     * modifier defaults to ModifierRoot.INSTANCE, color to textTertiary and align to 5.
     */
    public static final void BodyText(String text, UiModifier modifier, long color, int align, ComposerState composer,
            int changed, int defaults) {
        composer.startRestartGroup(1353563974);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        UiModifier usedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            usedModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            usedModifier = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            usedModifier = modifier;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changedLong(color) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            int alignFlag;
            if ((defaults & 8) == 0 && composer.changedInt(align)) {
                alignFlag = 2048;
            } else {
                alignFlag = 1024;
            }
            dirty |= alignFlag;
        }
        if ((dirty & 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // On a restart with valid defaults, only align's slot bits are adjusted; modifier
                // and color keep the values the caller passed.
                dirty = (defaults & 8) != 0 ? dirty & ~0x1c00 : dirty;
            } else {
                usedModifier = modifierDefault != 0 ? ModifierRoot.INSTANCE : usedModifier;
                if (colorDefault != 0) {
                    color = Palette.textTertiary;
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                    align = 5;
                }
            }
            composer.endDefaults();
            TextStyleValue style = FormStyles.bodyText;
            // Flags are remapped as in CaptionText: the first three slots pass through and the
            // align slot moves up to bits 28-30.
            Texts.text(text, usedModifier, color, 0L, null, null, 0L, new TextAlignment(align), 0L, 0, false, 0, 0, style,
                    composer, dirty & 0x3fe | dirty << 18 & 0x70000000, 1572864, 65016);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextRestart(text, usedModifier, color, align, changed, defaults, 0);
        }
    }

    /**
     * Draws a battery icon for a level, rotated 90 degrees and tinted statusText, with a content
     * description built from device_battery_desc and the level. Its three slots line up with
     * DeviceStatusLabel's, which is why that caller can pass its own dirty bits through.
     */
    public static final void BatteryIndicator(int level, DimensionSpec dimensions, boolean expanded, ComposerState composer,
            int changed) {
        composer.startRestartGroup(60768973);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(level) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(dimensions) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composer.changedBoolean(expanded) ? 256 : 128) : dirty) & 0x93) == 146
                && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Level thresholds pick the icon: up to 15, 30, 50, 70 and 85 each select a step, and
            // anything above 85 the full icon; e.g. 42 falls in the up-to-50 step.
            IconVector icon = level <= 15 ? getBatteryIcon()
                    : level <= 30 ? ScopeFactory.battery30Icon()
                    : level <= 50 ? SharedLambdas.battery50Icon()
                    : level <= 70 ? MiscIcons.battery70Icon()
                    : level <= 85 ? ListSupport.battery85Icon() : FullBatteryIcons.batteryFullIcon();
            // Size is iconSize times 2 when expanded and times 1.5 otherwise, e.g. an iconSize of
            // 20 gives 40 or 30.
            float base;
            float factor;
            if (expanded) {
                base = dimensions.iconSize;
                factor = 2.0F;
            } else {
                base = dimensions.iconSize;
                factor = 1.5F;
            }
            float size = base * factor;
            String description = StringResources.format(R.string.device_battery_desc, new Object[]{level}, composer);
            long tint = Palette.statusText;
            IconView.draw(icon, description,
                    ModifierOps.rotate(androidx.compose.foundation.layout.d.i(ModifierRoot.INSTANCE, size), 90.0F), tint,
                    composer, 3072, 0);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BatteryIndicatorRestart(level, dimensions, expanded, changed);
        }
    }

    /**
     * Compact device card: a clickable, clipped card with rounded corners from compactCornerRadius
     * whose content receives the device, the dimensions, a busy flag and an animated rotation. The
     * rotation runs whether or not the device is busy; busy tells the content whether to use it.
     */
    public static final void RotatingSyncIcon(DeviceItem device, DimensionSpec dimensions, Function0 onClick,
            UiModifier modifier, ComposerState composer, int changed) {
        composer.startRestartGroup(60432595);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(device) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(dimensions) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if ((((changed & 0xc00) == 0 ? dirty | (composer.changed(modifier) ? 2048 : 1024) : dirty) & 0x493) == 1170
                && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ConnectionState state = device.connectionState;
            // busy is true only for CONNECTING and DISCONNECTING, the same states for which
            // DeviceStatusIcon draws the rotating sync icon.
            boolean busy = state == ConnectionState.CONNECTING || state == ConnectionState.DISCONNECTING;
            // An infinite transition animates from 0 to 360 over 1000 ms with linear easing and
            // repeats forever, giving one full turn per second.
            TransitionValue rotation = ComponentKit.animateFloat(ComponentKit.rememberInfinite("rotate", composer, 0), 0.0F,
                    360.0F, AnimSpecs.repeatForever(AnimSpecs.tween(1000, 2, Easings.LINEAR), 1, 4), "rotation", composer,
                    29112, 0);
            CommonOps.card(androidx.compose.foundation.a_2.e(androidx.compose.foundation.a_2.b(NodeUtils.clip(
                    androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d.c(modifier, 1.0F)),
                    Shapes.rounded(dimensions.compactCornerRadius)), Palette.cardBackground, ComponentKit.rectangleShape),
                    false, null, null, onClick, 7), null,
                    AnimSpecs.composableLambda(-157954243, new CompactCardContent(dimensions, device, busy, rotation),
                            composer),
                    composer, 3072);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DeviceCardRestart(device, dimensions, onClick, modifier, changed, 1);
        }
    }

    /**
     * Chooses the card layout by mode: ordinal 0 renders RotatingSyncIcon, the compact card, and
     * ordinal 1 renders ExpandedDeviceCard; any other ordinal ends in Failures.noWhenBranch. The
     * mode and modifier slots are filled with fixed flags (0x30 and 0x6000) rather than compared.
     */
    public static final void DeviceCard(DeviceItem device, CardMode mode, DimensionSpec dimensions, Function0 onClick,
            UiModifier modifier, ComposerState composer, int changed) {
        composer.startRestartGroup(-1997692088);
        int dirty = changed | (composer.changedInstance(device) ? 4 : 2) | 0x30 | (composer.changed(dimensions) ? 256 : 128)
                | (composer.changedInstance(onClick) ? 2048 : 1024) | 0x6000;
        CardMode usedMode;
        UiModifier usedModifier;
        if ((dirty & 0x2493) == 9362 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            usedMode = mode;
            usedModifier = modifier;
        } else {
            composer.startDefaults();
            // On a restart with valid defaults the defaults group is skipped; both paths keep the
            // passed mode and modifier.
            if ((changed & 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd();
                usedMode = mode;
                usedModifier = modifier;
            } else {
                usedMode = mode;
                usedModifier = modifier;
            }
            composer.endDefaults();
            int ordinal = usedMode.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    composer.startReplaceGroup(68293210);
                    composer.endGroup(false);
                    Failures.noWhenBranch();
                    return;
                }
                composer.startReplaceGroup(68300954);
                // Remaps this method's slots to the callee's: device stays in bits 1-3, dimensions
                // moves from bits 7-9 to 4-6 and onClick from bits 10-12 to 7-9, and 0xc00 fills
                // the callee's modifier slot.
                int shifted = dirty >> 3;
                ExpandedDeviceCard(device, dimensions, onClick, usedModifier, composer,
                        shifted & 0x380 | (dirty & 0xe | shifted & 0x70) | 0xc00);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(68294937);
                int shifted = dirty >> 3;
                RotatingSyncIcon(device, dimensions, onClick, usedModifier, composer,
                        dirty & 0xe | shifted & 0x70 | shifted & 0x380 | 0xc00);
                composer.endGroup(false);
            }
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DeviceCardModeRestart(device, usedMode, dimensions, onClick, usedModifier, changed, 0);
        }
    }

    /**
     * Draws the device image at deviceIconSize, enlarged by 1.5 when expanded, e.g. 40 becomes 60;
     * only the info slot is forwarded to deviceImage.
     */
    public static final void DeviceTypeIcon(DeviceInfo info, DimensionSpec dimensions, boolean expanded,
            ComposerState composer, int changed) {
        composer.startRestartGroup(-81695081);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(info) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(dimensions) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(expanded) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            float size = expanded ? dimensions.deviceIconSize * 1.5F : dimensions.deviceIconSize;
            DeviceWidgets.deviceImage(info, androidx.compose.foundation.layout.d.i(ModifierRoot.INSTANCE, size), null,
                    composer, dirty & 0xe);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DeviceInfoRestart(info, dimensions, expanded, changed, 1);
        }
    }

    /**
     * Remembers a DisposableEffectEntry for effect and replaces it whenever key changes or nothing
     * is stored yet; the local entry is only a cast of the remembered value.
     */
    public static final void disposableEffectOneKey(Object key, Function1 effect, ComposerState composer) {
        boolean keyChanged = composer.changed(key);
        Object remembered = composer.rememberedValue();
        if (keyChanged || remembered == ComposerConstants.EMPTY) {
            remembered = new DisposableEffectEntry(effect);
            composer.updateRememberedValue(remembered);
        }
        DisposableEffectEntry entry = (DisposableEffectEntry) remembered;
    }

    public static final void disposableEffectTwoKeys(Object key, Object key2, Function1 effect, ComposerState composer) {
        // The non-short-circuit | makes the composer compare both keys on every call, so each
        // key's slot is read even when the first has already changed.
        boolean keysChanged = composer.changed(key) | composer.changed(key2);
        Object remembered = composer.rememberedValue();
        if (keysChanged || remembered == ComposerConstants.EMPTY) {
            remembered = new DisposableEffectEntry(effect);
            composer.updateRememberedValue(remembered);
        }
        DisposableEffectEntry entry = (DisposableEffectEntry) remembered;
    }

    public static final void disposableEffectKeys(Object[] keys, Function1 effect, ComposerState composer) {
        // The keys are copied and each one is compared with no early exit, so the composer reads
        // one slot per key on every call; the entry is replaced when any key changed or nothing is
        // stored yet.
        Object[] copy = Arrays.copyOf(keys, keys.length);
        boolean keysChanged = false;
        for (Object key : copy) {
            keysChanged |= composer.changed(key);
        }
        Object remembered = composer.rememberedValue();
        if (!keysChanged && remembered != ComposerConstants.EMPTY) {
            return;
        }
        composer.updateRememberedValue(new DisposableEffectEntry(effect));
    }

    /**
     * Expanded device card: a padded clickable box holding a centered column with a header row
     * (status icon and a more icon), the device type icon, the display name, the status label and,
     * when rssi is non-zero, a signal row. The header's status icon rotates only while the device
     * is busy.
     */
    public static final void ExpandedDeviceCard(DeviceItem device, DimensionSpec dimensions, Function0 onClick,
            UiModifier modifier, ComposerState composer, int changed) {
        UiFunction alignment = UiFunction.defaultAlignment;
        composer.startRestartGroup(-1169516831);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(device) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(dimensions) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        // Four slots are tested: device, dimensions, onClick and modifier; 1170 is the
        // all-unchanged value for them.
        int flags = (changed & 0xc00) == 0 ? dirty | (composer.changed(modifier) ? 2048 : 1024) : dirty;
        if ((flags & 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ConnectionState state = device.connectionState;
            DeviceInfo info = device.info;
            int rssi = info.rssi;
            // busy is 1 for CONNECTING or DISCONNECTING and 0 otherwise; it decides below whether
            // the animated angle reaches the status icon.
            int busy = state != ConnectionState.CONNECTING && state != ConnectionState.DISCONNECTING ? 0 : 1;
            TransitionValue rotation = ComponentKit.animateFloat(ComponentKit.rememberInfinite("rotate_expanded", composer, 0),
                    0.0F, 360.0F, AnimSpecs.repeatForever(AnimSpecs.tween(1000, 2, Easings.LINEAR), 1, 4),
                    "rotation_expanded", composer, 29112, 0);
            UiModifier fillWidth = androidx.compose.foundation.layout.d.c(modifier, 1.0F);
            float cornerRadius = dimensions.expandedCornerRadius;
            float iconSize = dimensions.iconSize;
            // The card pads its content by contentPadding * 1.5, e.g. 12 becomes 18, after
            // clipping to expandedCornerRadius, painting cardBackground and adding the click
            // handler.
            UiModifier cardModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.e(
                    androidx.compose.foundation.a_2.b(NodeUtils.clip(fillWidth, Shapes.rounded(cornerRadius)),
                            Palette.cardBackground, ComponentKit.rectangleShape), false, null, null, onClick, 7),
                    dimensions.contentPadding * 1.5F);
            BoxPolicy boxPolicy = BoxLayout.boxPolicy(SharedConstants.topStart, false);
            int boxKeyHash = composer.compoundKeyHash;
            LocalsMap boxLocals = composer.currentLocals();
            UiModifier boxMaterialized = ModifierMaterializer.materialize(composer, cardModifier);
            NodeConstructor constructor = UiNodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            UiFunction setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            KindUtils.updateNode(composer, setMeasurePolicy, boxPolicy);
            UiFunction setLocals = UiNodeSetters.setLocals;
            KindUtils.updateNode(composer, setLocals, boxLocals);
            UiFunction setKeyHash = UiNodeSetters.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                PathFactory.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            UiFunction setModifier = UiNodeSetters.setModifier;
            KindUtils.updateNode(composer, setModifier, boxMaterialized);
            HorizontalAlign centerHorizontally = SharedConstants.centerHorizontally;
            float sectionSpacing = dimensions.sectionSpacing;
            // The column spaces its sections by dimensions.sectionSpacing and centers them
            // horizontally.
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(new SpacedArrangement(sectionSpacing, true, alignment),
                    centerHorizontally, composer, 48);
            int columnKeyHash = composer.compoundKeyHash;
            LocalsMap columnLocals = composer.currentLocals();
            ModifierRoot root = ModifierRoot.INSTANCE;
            UiModifier columnMaterialized = ModifierMaterializer.materialize(composer, root);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            KindUtils.updateNode(composer, setMeasurePolicy, columnPolicy);
            KindUtils.updateNode(composer, setLocals, columnLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                PathFactory.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            KindUtils.updateNode(composer, setModifier, columnMaterialized);
            UiModifier headerModifier = androidx.compose.foundation.layout.d.c(root, 1.0F);
            MarkerObject spaceBetween = LayoutHelpers.spaceBetween;
            VerticalAlign centerVertically = SharedConstants.centerVertically;
            // The header row uses LayoutHelpers.spaceBetween and vertical centering, so the status
            // icon and the more icon sit at opposite ends.
            RowPolicy headerPolicy = RowLayout.rowPolicy(spaceBetween, centerVertically, composer, 54);
            int headerKeyHash = composer.compoundKeyHash;
            LocalsMap headerLocals = composer.currentLocals();
            UiModifier headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            KindUtils.updateNode(composer, setMeasurePolicy, headerPolicy);
            KindUtils.updateNode(composer, setLocals, headerLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), headerKeyHash)) {
                PathFactory.applyCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            KindUtils.updateNode(composer, setModifier, headerMaterialized);
            // When not busy the angle is 0, so a settled icon is drawn upright. flags << 3 & 0x380
            // moves dimensions' slot from bits 4-6 to 7-9, its place in DeviceStatusIcon, and
            // 0x6000 fills the scale slot for the fixed 1.5.
            DeviceStatusIcon(device.connectionState, device.pairingState, dimensions,
                    busy != 0 ? ((Number) rotation.current.getValue()).floatValue() : 0.0F, 1.5F, composer,
                    flags << 3 & 0x380 | 0x6000);
            IconVector moreIcon = DeviceWidgets.moreIcon();
            long mutedTint = Palette.iconMuted;
            IconView.draw(moreIcon, null, androidx.compose.foundation.layout.d.i(root, iconSize * 1.5F), mutedTint, composer,
                    3120, 0);
            composer.endGroup(true);
            int dimensionFlags = flags & 0x70;
            // dimensionFlags keeps dimensions' slot in bits 4-6, matching DeviceTypeIcon, and
            // 0x180 fills the expanded slot because true is passed as a constant.
            DeviceTypeIcon(info, dimensions, true, composer, dimensionFlags | 0x180);
            String name = info.getDisplayName();
            long primary = Palette.textPrimary;
            TypographyTokens typography = TypographyTokens.INSTANCE;
            TextStyleValue nameStyle = TextStyleValue.copy(TypographyTokens.titleStyle(composer), 0L, 0L,
                    FontWeights.SEMI_BOLD, null, 0L, 0L, null, null, 16777211);
            // The name is drawn in a semi-bold copy of the title style with TextAlignment(3) and
            // the value 2 in both count arguments.
            Texts.text(name, null, primary, 0L, null, null, 0L, new TextAlignment(3), 0L, 2, false, 2, 0, nameStyle, composer,
                    384, 3120, 54778);
            // The status label gets device's slot, dimensions' slot and a settled expanded slot,
            // as with DeviceTypeIcon.
            DeviceStatusLabel(device, dimensions, true, composer, flags & 0xe | 0x180 | dimensionFlags);
            // A zero rssi hides the signal row; both branches open a replace group and share the
            // endGroup(false) after the if.
            if (rssi != 0) {
                composer.startReplaceGroup(-1333600024);
                float spacing = dimensions.expandedSpacing;
                RowPolicy signalPolicy = RowLayout.rowPolicy(new SpacedArrangement(spacing, true, alignment),
                        centerVertically, composer, 48);
                int signalKeyHash = composer.compoundKeyHash;
                LocalsMap signalLocals = composer.currentLocals();
                UiModifier signalMaterialized = ModifierMaterializer.materialize(composer, root);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                KindUtils.updateNode(composer, setMeasurePolicy, signalPolicy);
                KindUtils.updateNode(composer, setLocals, signalLocals);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), signalKeyHash)) {
                    PathFactory.applyCompositeKeyHash(signalKeyHash, composer, signalKeyHash, setKeyHash);
                }
                KindUtils.updateNode(composer, setModifier, signalMaterialized);
                // The signal icon is built once and stored in SyncIcons.signalIconCache; later
                // compositions draw the cached vector.
                IconVector signalIcon = SyncIcons.signalIconCache;
                if (signalIcon == null) {
                    IconBuilder builder = new IconBuilder("Rounded.SignalCellularAlt", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                            false, 96);
                    int fillType = VectorDefaults.fillType;
                    SolidBrush fill = new SolidBrush(ColorValues.BLACK);
                    PathDataBuilder path = PathFactory.moveTo(18.5F, 4.0F);
                    path.curveToRelative(0.83F, 0.0F, 1.5F, 0.67F, 1.5F, 1.5F);
                    path.verticalLineToRelative(13.0F);
                    path.curveToRelative(0.0F, 0.83F, -0.67F, 1.5F, -1.5F, 1.5F);
                    path.reflectiveCurveToRelative(-1.5F, -0.67F, -1.5F, -1.5F);
                    path.verticalLineToRelative(-13.0F);
                    path.curveToRelative(0.0F, -0.83F, 0.67F, -1.5F, 1.5F, -1.5F);
                    path.close();
                    path.moveTo(6.5F, 14.0F);
                    path.curveToRelative(0.83F, 0.0F, 1.5F, 0.67F, 1.5F, 1.5F);
                    path.verticalLineToRelative(3.0F);
                    path.curveToRelative(0.0F, 0.83F, -0.67F, 1.5F, -1.5F, 1.5F);
                    path.reflectiveCurveTo(5.0F, 19.33F, 5.0F, 18.5F);
                    path.verticalLineToRelative(-3.0F);
                    path.curveToRelative(0.0F, -0.83F, 0.67F, -1.5F, 1.5F, -1.5F);
                    path.close();
                    path.moveTo(12.5F, 9.0F);
                    path.curveToRelative(0.83F, 0.0F, 1.5F, 0.67F, 1.5F, 1.5F);
                    path.verticalLineToRelative(8.0F);
                    path.curveToRelative(0.0F, 0.83F, -0.67F, 1.5F, -1.5F, 1.5F);
                    path.reflectiveCurveToRelative(-1.5F, -0.67F, -1.5F, -1.5F);
                    path.verticalLineToRelative(-8.0F);
                    path.curveToRelative(0.0F, -0.83F, 0.67F, -1.5F, 1.5F, -1.5F);
                    path.close();
                    IconBuilder.addPath(builder, path.nodes, fill);
                    signalIcon = builder.build();
                    SyncIcons.signalIconCache = signalIcon;
                }
                long statusTint = Palette.statusText;
                IconView.draw(signalIcon, null, androidx.compose.foundation.layout.d.i(root, iconSize), statusTint, composer,
                        3120, 0);
                // Signal wording follows rssi: -50 and above is strong, -70 up to -51 medium,
                // below -70 weak; e.g. -62 gives the medium label, formatted with -62 through
                // device_signal_format.
                Texts.text(StringResources.format(R.string.device_signal_format,
                        new Object[]{StringResources.get(rssi >= -50 ? R.string.signal_strong
                        : rssi >= -70 ? R.string.signal_medium : R.string.signal_weak, composer), rssi}, composer), null,
                        statusTint, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TypographyTokens.statusStyle(composer),
                        composer, 384, 0, 65530);
                composer.endGroup(true);
            } else {
                composer.startReplaceGroup(-1342878107);
            }
            // The group closes run inner to outer: the replace group around the signal row, then
            // the column, then the card box.
            composer.endGroup(false);
            composer.endGroup(true);
            composer.endGroup(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DeviceCardRestart(device, dimensions, onClick, modifier, changed, 0);
        }
    }

    /**
     * Full-area gesture layer: an empty box with two pointer handlers, one for swipes and one for
     * drags, long presses, pinch and double tap, both keyed on wide. Each handler is rebuilt only
     * when an input it captures changes, so a new onSwipeDown lambda rebuilds the drag handler but
     * leaves the swipe handler in place. The modifier parameter is not used for layout.
     */
    public static final void ResponsiveLayout(boolean wide, Function0 onBackGesture, Function0 onSwipeLeft,
            Function0 onSwipeRight, Function0 onSwipeUp, Function0 onSwipeDown, Function1 onHorizontalDrag,
            Function0 onDragStart, Function0 onDragEnd, Function1 onVerticalDrag, Function0 onLongPressStart,
            Function0 onLongPressEnd, Function1 onPinch, Function0 onDoubleTap, UiModifier modifier, ComposerState composer,
            int changed) {
        Equivalence policy = StatePolicies.STRUCTURAL;
        composer.startRestartGroup(435662229);
        // Slots in dirty follow parameter order: wide bits 1-3, onBackGesture 4-6, onSwipeLeft
        // 7-9, onSwipeRight 10-12, onSwipeUp 13-15, onSwipeDown 16-18, onHorizontalDrag 19-21,
        // onDragStart 22-24, onDragEnd 25-27 and onVerticalDrag 28-30.
        int firstFlags = changed | (composer.changedBoolean(wide) ? 4 : 2) | (composer.changedInstance(onBackGesture) ? 32 : 16);
        int secondFlags = firstFlags | (composer.changedInstance(onSwipeLeft) ? 256 : 128);
        int dirty = secondFlags | (composer.changedInstance(onSwipeRight) ? 2048 : 1024)
                | (composer.changedInstance(onSwipeUp) ? 16384 : 8192)
                | (composer.changedInstance(onSwipeDown) ? 131072 : 65536)
                | (composer.changedInstance(onHorizontalDrag) ? 1048576 : 524288)
                | (composer.changedInstance(onDragStart) ? 8388608 : 4194304)
                | (composer.changedInstance(onDragEnd) ? 67108864 : 33554432)
                | (composer.changedInstance(onVerticalDrag) ? 536870912 : 268435456);
        // The last four callbacks spill into dirtyExtra, starting again at bits 1-3 with
        // onLongPressStart; 0x6000 fills its fifth slot without a comparison.
        int dirtyExtra = (composer.changedInstance(onLongPressStart) ? 4 : 2)
                | (composer.changedInstance(onLongPressEnd) ? 32 : 16) | (composer.changedInstance(onPinch) ? 256 : 128)
                | (composer.changedInstance(onDoubleTap) ? 2048 : 1024) | 0x6000;
        UiModifier usedModifier;
        if ((0x12492493 & dirty) == 306783378 && (dirtyExtra & 0x2493) == 9362 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        } else {
            Object rememberedScope = composer.rememberedValue();
            MarkerObject empty = ComposerConstants.EMPTY;
            // The scope is created on first composition through rememberScreenScope and reused
            // afterwards from the remembered holder.
            CoroutineScope scope = ((ScopeHolder) (rememberedScope == empty
                    ? ScopeRemember.wrap(rememberScreenScope(composer), composer) : rememberedScope)).scope;
            // The screen width in dp is read from the current Configuration and handed to both
            // handlers.
            float screenWidth = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.a_3)).screenWidthDp;
            Object rememberedTime = composer.rememberedValue();
            // Six states are remembered in a fixed positional order: start time 0, start position,
            // swiping false, dragging false, direction NONE and drag offset; reordering them would
            // mix up their slots on recomposition.
            if (rememberedTime == empty) {
                rememberedTime = StateFactory.mutableState(0L, policy);
                composer.updateRememberedValue(rememberedTime);
            }
            MutableValue startTime = (MutableValue) rememberedTime;
            Object rememberedStart = composer.rememberedValue();
            if (rememberedStart == empty) {
                rememberedStart = StateFactory.mutableState(new PackedOffset(0L), policy);
                composer.updateRememberedValue(rememberedStart);
            }
            MutableValue startPosition = (MutableValue) rememberedStart;
            Object rememberedSwiping = composer.rememberedValue();
            if (rememberedSwiping == empty) {
                rememberedSwiping = StateFactory.mutableState(Boolean.FALSE, policy);
                composer.updateRememberedValue(rememberedSwiping);
            }
            MutableValue swiping = (MutableValue) rememberedSwiping;
            Object rememberedDragging = composer.rememberedValue();
            if (rememberedDragging == empty) {
                rememberedDragging = StateFactory.mutableState(Boolean.FALSE, policy);
                composer.updateRememberedValue(rememberedDragging);
            }
            MutableValue dragging = (MutableValue) rememberedDragging;
            Object rememberedDirection = composer.rememberedValue();
            if (rememberedDirection == empty) {
                rememberedDirection = StateFactory.mutableState(SwipeDirection.NONE, policy);
                composer.updateRememberedValue(rememberedDirection);
            }
            MutableValue direction = (MutableValue) rememberedDirection;
            Object rememberedDrag = composer.rememberedValue();
            if (rememberedDrag == empty) {
                rememberedDrag = StateFactory.mutableState(new PackedOffset(0L), policy);
                composer.updateRememberedValue(rememberedDrag);
            }
            MutableValue dragOffset = (MutableValue) rememberedDrag;
            FillElement fillMaxSize = androidx.compose.foundation.layout.d.c;
            Boolean swipeKey = wide;
            int wideFlags = dirty & 0xe;
            // A slot equal to its 'changed' value (4 in the first slot, 32 in the second, 256 in
            // the third and so on) counts as changed; this covers exactly the SwipeHandler inputs:
            // wide, onBackGesture, onSwipeLeft, onSwipeRight, onSwipeUp, the scope and the screen
            // width.
            boolean swipeChanged = (dirty & 0x380) == 256 | (wideFlags == 4 | composer.changedFloat(screenWidth))
                    | (0xe000 & dirty) == 16384 | (dirty & 0x1c00) == 2048 | composer.changedInstance(scope)
                    | (dirty & 0x70) == 32;
            Object rememberedSwipe = composer.rememberedValue();
            float width;
            if (!swipeChanged && rememberedSwipe != empty) {
                width = screenWidth;
            } else {
                // The handler captures the swipe callbacks, the scope and the swiping, start time
                // and start position states; width is assigned inside the call so the drag check
                // below compares the same value.
                SwipeHandler swipeHandler = new SwipeHandler(wide, width = screenWidth, onSwipeLeft, onSwipeUp, onSwipeRight,
                        scope, swiping, startTime, startPosition, onBackGesture, null);
                composer.updateRememberedValue(swipeHandler);
                rememberedSwipe = swipeHandler;
            }
            // The swipe handler is installed on a fill-max-size modifier keyed on wide, so the
            // pointer input restarts when wide flips.
            UiModifier swipeModifier = PointerInput.onPointer(fillMaxSize, swipeKey, (Function2) rememberedSwipe);
            Boolean dragKey = wide;
            // Same test for the DragHandler inputs: wide, onDragStart, onLongPressStart,
            // onDoubleTap, onSwipeDown, width, onDragEnd, onLongPressEnd, onHorizontalDrag,
            // onVerticalDrag and onPinch.
            boolean dragChanged = wideFlags == 4 | (dirty & 0x1c00000) == 8388608 | (dirtyExtra & 0xe) == 4
                    | (dirtyExtra & 0x1c00) == 2048 | (dirty & 0x70000) == 131072 | composer.changedFloat(width)
                    | (dirty & 0xe000000) == 67108864 | (dirtyExtra & 0x70) == 32 | (dirty & 0x380000) == 1048576
                    | (dirty & 0x70000000) == 536870912 | (dirtyExtra & 0x380) == 256;
            Object rememberedDragHandler = composer.rememberedValue();
            if (dragChanged || rememberedDragHandler == empty) {
                DragHandler dragHandler = new DragHandler(wide, dragging, direction, dragOffset, onDragStart, onLongPressStart,
                        onDoubleTap, onSwipeDown, width, onDragEnd, onLongPressEnd, onHorizontalDrag, onVerticalDrag,
                        onPinch, null);
                composer.updateRememberedValue(dragHandler);
                rememberedDragHandler = dragHandler;
            }
            // Both pointer modifiers are stacked on one empty box, swipe first and drag second.
            BoxLayout.emptyBox(PointerInput.onPointer(swipeModifier, dragKey, (Function2) rememberedDragHandler), composer,
                    0);
            usedModifier = ModifierRoot.INSTANCE;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ResponsiveLayoutRestart(wide, onBackGesture, onSwipeLeft, onSwipeRight, onSwipeUp,
                    onSwipeDown, onHorizontalDrag, onDragStart, onDragEnd, onVerticalDrag, onLongPressStart,
                    onLongPressEnd, onPinch, onDoubleTap, usedModifier, changed);
        }
    }

    /**
     * Builds a JSON instance from the library defaults after letting configure change a settings
     * builder. Only encodeDefaults, isLenient, ignoreUnknownKeys, classDiscriminator and the
     * module come from the builder; indent, structured map keys and discriminator mode are taken
     * from the defaults as read before configure runs. For a non-empty module every registered
     * serializer is then checked before the instance is returned.
     */
    public static JsonInstance buildJson(Function1 configure) {
        JsonDefault defaults = JsonDefault.INSTANCE;
        JsonSettingsBuilder builder = new JsonSettingsBuilder();
        JsonConfigData config = defaults.config;
        builder.encodeDefaults = config.encodeDefaults;
        builder.isLenient = config.isLenient;
        builder.ignoreUnknownKeys = config.ignoreUnknownKeys;
        String indent = config.prettyPrintIndent;
        builder.classDiscriminator = config.classDiscriminator;
        ClassDiscriminatorMode discriminatorMode = config.discriminatorMode;
        boolean structuredMapKeys = config.allowStructuredMapKeys;
        builder.module = defaults.module;
        configure.invoke(builder);
        // The instance is built only when the default indent is exactly four spaces; any other
        // value goes to Failures.illegalArgument with the message below.
        if (Intrinsics.areEqual(indent, "    ")) {
            String discriminator;
            JsonConfigData built = new JsonConfigData(builder.encodeDefaults, builder.ignoreUnknownKeys, builder.isLenient,
                    indent, discriminator = builder.classDiscriminator, structuredMapKeys, discriminatorMode);
            SerializersModuleData module;
            JsonInstance json = new JsonInstance(built, Objects.requireNonNull(module = builder.module));
            if (module != EmptyModules.EMPTY) {
                // Contextual entries are walked first: providers with type arguments pass, and any
                // other provider kind reaches Failures.noWhenBranch.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) module.contextual).entrySet()) {
                    KClass type = (KClass) entry.getKey();
                    ContextualProvider provider = (ContextualProvider) entry.getValue();
                    if (provider instanceof ContextualProvider.Argless) {
                        throw null;
                    }
                    if (provider instanceof ContextualProvider.WithTypeArguments) {
                        continue;
                    }
                    Failures.noWhenBranch();
                    return null;
                }
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) module.polymorphic).entrySet()) {
                    KClass baseType = (KClass) entry.getKey();
                    for (Map.Entry subEntry : (Set<Map.Entry>) ((Map) entry.getValue()).entrySet()) {
                        KClass subType = (KClass) subEntry.getKey();
                        KSerializer serializer = (KSerializer) subEntry.getValue();
                        SerialDescriptor descriptor = serializer.getDescriptor();
                        SerialKind kind = descriptor.getKind();
                        // A polymorphic subclass must have a concrete kind: polymorphic or
                        // contextual kinds are rejected, and so are list, map, primitive and enum
                        // kinds.
                        if (!(kind instanceof PolymorphicKind) && !Intrinsics.areEqual(kind, SerialKind.CONTEXTUAL.INSTANCE)) {
                            if (!Intrinsics.areEqual(kind, StructureKind.LIST.INSTANCE) && !Intrinsics.areEqual(kind, StructureKind.MAP.INSTANCE)
                                    && !(kind instanceof PrimitiveKind) && !(kind instanceof SerialKind.ENUM)) {
                                int elementCount = descriptor.getElementsCount();
                                // A class-like subclass may not declare a property named like the
                                // class discriminator; e.g. with discriminator "type", a subclass
                                // with a property "type" throws IllegalArgumentException.
                                for (int i = 0; i < elementCount; i++) {
                                    String elementName = descriptor.getElementName(i);
                                    if (Intrinsics.areEqual(elementName, discriminator)) {
                                        throw new IllegalArgumentException("Polymorphic serializer for " + subType
                                                + " has property '" + elementName
                                                + "' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism");
                                    }
                                }
                                continue;
                            }
                            throw new IllegalArgumentException("Serializer for " + subType.getSimpleName() + " of kind " + kind
                                    + " cannot be serialized polymorphically with class discriminator.");
                        }
                        throw new IllegalArgumentException("Serializer for " + subType.getSimpleName()
                                + " can't be registered as a subclass for polymorphic serialization because its kind " + kind
                                + " is not concrete. To work with multiple hierarchies, register it as a base class.");
                    }
                }
                // Default serializer and deserializer providers are only checked to be functions
                // of one argument.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) module.defaultSerializers).entrySet()) {
                    KClass baseType = (KClass) entry.getKey();
                    Function1 provider = (Function1) entry.getValue();
                    TypeIntrinsics.beforeCheckcastToFunctionOfArity(provider, 1);
                }
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) module.defaultDeserializers).entrySet()) {
                    KClass baseType = (KClass) entry.getKey();
                    Function1 provider = (Function1) entry.getValue();
                    TypeIntrinsics.beforeCheckcastToFunctionOfArity(provider, 1);
                }
            }
            return json;
        }
        Failures.illegalArgument("Indent should not be specified when default printing mode is used");
        return null;
    }

    /**
     * Remembers a LaunchedEffectEntry holding the composer's effect context and block, replacing
     * it when key changes or nothing is stored yet.
     */
    public static final void launchedEffectOneKey(ComposerState composer, Function2 block, Object key) {
        CoroutineContext context = composer.parentContext.effectContext();
        boolean keyChanged = composer.changed(key);
        Object remembered = composer.rememberedValue();
        if (keyChanged || remembered == ComposerConstants.EMPTY) {
            remembered = new LaunchedEffectEntry(context, block);
            composer.updateRememberedValue(remembered);
        }
        LaunchedEffectEntry entry = (LaunchedEffectEntry) remembered;
    }

    public static final void launchedEffectTwoKeys(Object key, Object key2, Function2 block, ComposerState composer) {
        CoroutineContext context = composer.parentContext.effectContext();
        // Both keys are compared on every call through the non-short-circuit |; the three-key form
        // below does the same for each of its keys.
        boolean keysChanged = composer.changed(key) | composer.changed(key2);
        Object remembered = composer.rememberedValue();
        if (keysChanged || remembered == ComposerConstants.EMPTY) {
            remembered = new LaunchedEffectEntry(context, block);
            composer.updateRememberedValue(remembered);
        }
        LaunchedEffectEntry entry = (LaunchedEffectEntry) remembered;
    }

    public static final void launchedEffectThreeKeys(Object key, Object key2, Object key3, Function2 block,
            ComposerState composer) {
        CoroutineContext context = composer.parentContext.effectContext();
        boolean keysChanged = composer.changed(key) | composer.changed(key2) | composer.changed(key3);
        Object remembered = composer.rememberedValue();
        if (keysChanged || remembered == ComposerConstants.EMPTY) {
            remembered = new LaunchedEffectEntry(context, block);
            composer.updateRememberedValue(remembered);
        }
        LaunchedEffectEntry entry = (LaunchedEffectEntry) remembered;
    }

    /**
     * Vertical lazy list: remembers an item provider derived from the latest content, a semantics
     * state, a scope, a measure policy and scroll info, then lays out items through LazyHost. Each
     * remembered object is rebuilt only when one of its inputs changes, judged from the slot bits
     * or, for uncertain slots, by asking the composer.
     */
    public static final void DeviceList(UiModifier modifier, ListState state, Insets contentPadding,
            OverscrollSpec overscroll, FlingSpec fling, boolean scrollEnabled, HorizontalPlacement horizontalAlignment,
            VerticalPlacement verticalArrangement, Function1 content, ComposerState composer, int changed, int changedExtra) {
        composer.startRestartGroup(-649686062);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // When bit 0x200 of changed is set, contentPadding is compared by instance instead of
            // by equality.
            dirty |= ((changed & 0x200) == 0 ? composer.changed(contentPadding) : composer.changedInstance(contentPadding))
                    ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(overscroll) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            // The constant false and true arguments are compared like any other parameter so their
            // slots are filled in the same way.
            dirty |= composer.changedBoolean(false) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedBoolean(true) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(fling) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedBoolean(scrollEnabled) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(horizontalAlignment) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(verticalArrangement) ? 536870912 : 268435456;
        }
        int dirtyExtra;
        if ((changedExtra & 6) == 0) {
            dirtyExtra = changedExtra | (composer.changedInstance(content) ? 4 : 2);
        } else {
            dirtyExtra = changedExtra;
        }
        // 306783378 is the all-unchanged value for the ten slots of dirty, and (dirtyExtra & 3) ==
        // 2 does the same for content.
        if ((dirty & 0x12492493) == 306783378 && (dirtyExtra & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            int shifted = dirty >> 3;
            int stateFlags = shifted & 0xe;
            int providerFlags = stateFlags | dirtyExtra << 3 & 0x70;
            MutableValue latestContent = StateFactory.rememberUpdated(content, composer);
            // Slot test used throughout: with slot value s, (s ^ 6) > 4 holds only for 0, the
            // uncertain case, which asks the composer; s == 4 means changed outright; 2 and 6
            // count as unchanged. E.g. s = 0 gives 6 > 4, so changed(state) is called; s = 4 gives
            // 2, not above 4, but 4 & 6 == 4 marks it changed.
            int providerChanged = (providerFlags & 0xe ^ 6) > 4 && composer.changed(state) || (providerFlags & 6) == 4 ? 1 : 0;
            Object rememberedProvider = composer.rememberedValue();
            MarkerObject empty = ComposerConstants.EMPTY;
            if (providerChanged != 0 || rememberedProvider == empty) {
                Class<ItemProviderHolder> ownerClass = ItemProviderHolder.class;
                Equivalence referential = StatePolicies.REFERENTIAL;
                // Two derived states, compared by reference, form a chain: the latest content
                // feeds the intervals, and the intervals plus state feed the provider; the
                // PropertyRef reads the provider's current value.
                ReadableState intervals = StateFactory.derived(referential, new ListContentLambda(latestContent, 2));
                ReadableState provider = StateFactory.derived(referential, new ProviderLambda(intervals, 14, state));
                rememberedProvider = new PropertyRef(0, 0, ownerClass, provider, "value", "getValue()Ljava/lang/Object;");
                composer.updateRememberedValue(rememberedProvider);
            }
            ItemProvider itemProvider = (ItemProvider) rememberedProvider;
            int upperShifted = dirty >> 9;
            int semanticsFlags = stateFlags | upperShifted & 0x70;
            // The semantics state is rebuilt when state changes or when the constant false
            // argument's slot reports a change.
            int semanticsChanged = ((semanticsFlags & 0xe ^ 6) > 4 && composer.changed(state) || (semanticsFlags & 6) == 4 ? 1 : 0)
                    | ((semanticsFlags & 0x70 ^ 0x30) > 32 && composer.changedBoolean(false) || (semanticsFlags & 0x30) == 32 ? 1 : 0);
            Object rememberedSemantics = composer.rememberedValue();
            if (semanticsChanged != 0 || rememberedSemantics == empty) {
                rememberedSemantics = new ListSemanticsState(state);
                composer.updateRememberedValue(rememberedSemantics);
            }
            ListSemanticsState semanticsState = (ListSemanticsState) rememberedSemantics;
            Object rememberedScope = composer.rememberedValue();
            CoroutineScope scope = ((ScopeHolder) (rememberedScope == empty
                    ? ScopeRemember.wrap(rememberScreenScope(composer), composer) : rememberedScope)).scope;
            GraphicsHost graphics = (GraphicsHost) composer.consume(UiLocals.graphicsContext);
            // policyFlags gathers the slots the measure policy depends on into one word so each
            // can be tested with the same slot rule.
            int policyFlags = dirty & 0x7fff0 | upperShifted & 0x380000 | shifted & 0x1c00000;
            boolean stateChanged = (policyFlags & 0x70 ^ 0x30) > 32 && composer.changed(state) || (policyFlags & 0x30) == 32;
            boolean layoutChanged = ((policyFlags & 0x380 ^ 0x180) > 256 && composer.changed(contentPadding)
                    || (policyFlags & 0x180) == 256) | stateChanged
                    | ((policyFlags & 0x1c00 ^ 0xc00) > 2048 && composer.changed(overscroll) || (policyFlags & 0xc00) == 2048)
                    | ((0xe000 & policyFlags ^ 0x6000) > 16384 && composer.changedBoolean(false)
                            || (policyFlags & 0x6000) == 16384)
                    | ((0x70000 & policyFlags ^ 0x30000) > 131072 && composer.changedBoolean(true)
                            || (policyFlags & 0x30000) == 131072)
                    | ((policyFlags & 0x380000 ^ 0x180000) > 1048576 && composer.changed(verticalArrangement)
                            || (policyFlags & 0x180000) == 1048576);
            boolean policyChanged = ((policyFlags & 0x1c00000 ^ 0xc00000) > 8388608 && composer.changed(horizontalAlignment)
                    || (policyFlags & 0xc00000) == 8388608) | layoutChanged | composer.changed(graphics);
            Object rememberedPolicy = composer.rememberedValue();
            Object measurePolicy;
            if (!policyChanged && rememberedPolicy != empty) {
                measurePolicy = rememberedPolicy;
            } else {
                // The measure policy is rebuilt when state, contentPadding, overscroll, either
                // constant flag, the vertical arrangement, the horizontal alignment or the
                // graphics host changes.
                measurePolicy = new ListMeasurePolicy(state, overscroll, itemProvider, contentPadding, horizontalAlignment,
                        verticalArrangement, scope, graphics);
                composer.updateRememberedValue(measurePolicy);
            }
            Function2 policy = (Function2) measurePolicy;
            // The list's state modifiers are chained after the caller's modifier, then the
            // semantics modifier is added for the vertical axis with scrollEnabled.
            UiModifier stateModifier = modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier);
            Axis vertical = Axis.Vertical;
            UiModifier semanticsModifier = androidx.compose.foundation.lazy.layout.c.a(stateModifier, itemProvider,
                    semanticsState, vertical, scrollEnabled);
            // Scroll info is rebuilt under the same slot rule, applied to state.
            int scrollChanged = ((stateFlags ^ 6) <= 4 || !composer.changed(state)) && (shifted & 6) != 4 ? 0 : 1;
            Object rememberedScroll = composer.rememberedValue();
            if (scrollChanged != 0 || rememberedScroll == empty) {
                rememberedScroll = new ListScrollInfo(state);
                composer.updateRememberedValue(rememberedScroll);
            }
            // The scrollable container gets the scroll info, beyond-bounds info, layout direction
            // and axis, then the item animator's modifier, then scrolling with fling and the
            // interaction source; the result, the prefetch state and the measure policy go to
            // LazyHost.layout.
            LazyHost.layout(itemProvider, KindUtils.scrollableList(ListSupport.scrollableContainer(semanticsModifier,
                    (ListScrollInfo) rememberedScroll, state.beyondBoundsInfo, (LayoutDir) composer.consume(UiLocals.layoutDirection),
                    vertical, scrollEnabled, composer, shifted & 0x380000 | (shifted & 0x1c00 | 0x200)).then(state.itemAnimator.modifier),
                    state, vertical, scrollEnabled, fling, state.interactionSource, null, composer, 64), state.prefetchState,
                    policy, composer, 0);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DeviceListRestart(modifier, state, contentPadding, overscroll, fling, scrollEnabled,
                    horizontalAlignment, verticalArrangement, content, changed, changedExtra);
        }
    }

    /**
     * Hosts popup content in a separate window: remembers a PopupWindowHost that owns its own
     * composition, a disposer registered as a disposable effect, and an updater run as a side
     * effect on each composition. The host is rebuilt only when the view or density changes; the
     * dismiss callback, settings and layout direction reach an existing host through the updater.
     */
    public static final void DialogHost(Function0 onDismiss, PopupSettings settings, AnchorProvider anchor,
            ComposableBlock content, ComposerState composer, int changed) {
        composer.startRestartGroup(1254951810);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onDismiss) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(settings) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composer.changed(anchor) : composer.changedInstance(anchor)) ? 256 : 128;
        }
        int flags = (changed & 0xc00) == 0 ? dirty | (composer.changedInstance(content) ? 2048 : 1024) : dirty;
        if ((flags & 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.f);
            Density density = (Density) composer.consume(UiLocals.density);
            LayoutDir direction = (LayoutDir) composer.consume(UiLocals.layoutDirection);
            CompositionParent parentContext = LayoutHelpers.rememberParentContext(composer);
            MutableValue latestContent = StateFactory.rememberUpdated(content, composer);
            // popupId is saved through rememberSaved with a random-UUID factory, so the same id is
            // kept across recreation as long as the saved state is restored.
            UUID popupId = (UUID) SemanticsHelpers.rememberSaved(new Object[0], null, NodeConstructor.randomUuidFactory,
                    composer, 3072, 6);
            Object rememberedScope = composer.rememberedValue();
            MarkerObject empty = ComposerConstants.EMPTY;
            CoroutineScope scope = ((ScopeHolder) (rememberedScope == empty
                    ? ScopeRemember.wrap(rememberScreenScope(composer), composer) : rememberedScope)).scope;
            // uiMode & 0x30 isolates the night-mode bits; the popup is dark only when they equal
            // 32, the night-yes value.
            int nightMode = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.a_3)).uiMode & 0x30;
            boolean darkTheme = true;
            if (nightMode != 32) {
                darkTheme = false;
            }
            boolean viewChanged = composer.changed(view) | composer.changed(density);
            Object rememberedHost = composer.rememberedValue();
            LayoutDir usedDirection;
            if (!viewChanged && rememberedHost != empty) {
                usedDirection = direction;
            } else {
                // usedDirection is assigned inside the call so the updater check below compares
                // the direction the host was built with.
                PopupWindowHost created = new PopupWindowHost(onDismiss, settings, view, usedDirection = direction, density,
                        popupId, anchor, scope, darkTheme);
                rememberedHost = created;
                // The popup content block reads latestContent, so later content changes reach the
                // popup composition without rebuilding the host.
                PopupContent popupContent = new PopupContent(latestContent, 4);
                ComposableBlock wrappedContent = new ComposableBlock(-1560960657, popupContent, true);
                PopupContentView contentView = created.contentView;
                contentView.setParentCompositionContext(parentContext);
                contentView.contentState.setValue(wrappedContent);
                contentView.shouldCreateComposition = true;
                contentView.createComposition();
                composer.updateRememberedValue(rememberedHost);
            }
            PopupWindowHost host = (PopupWindowHost) rememberedHost;
            // The disposer is tied to the host instance, so a new host gets a new disposer and the
            // effect is keyed on the host.
            boolean hostChanged = composer.changedInstance(host);
            Object rememberedDisposer = composer.rememberedValue();
            if (hostChanged || rememberedDisposer == empty) {
                rememberedDisposer = new PopupDisposer(host, 1);
                composer.updateRememberedValue(rememberedDisposer);
            }
            disposableEffectOneKey(host, (Function1) rememberedDisposer, composer);
            // The updater is rebuilt when the host, onDismiss (slot 1), settings (slot 2) or the
            // direction changes, and sideEffect queues it after every composition.
            boolean updateChanged = composer.changedInstance(host) | (flags & 0xe) == 4 | (flags & 0x70) == 32
                    | composer.changed(usedDirection);
            Object rememberedUpdater = composer.rememberedValue();
            if (updateChanged || rememberedUpdater == empty) {
                PopupUpdater updater = new PopupUpdater(host, onDismiss, settings, usedDirection, 4);
                composer.updateRememberedValue(updater);
                rememberedUpdater = updater;
            }
            sideEffect((Function0) rememberedUpdater, composer);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DialogHostRestart(onDismiss, settings, anchor, content, changed, 3);
        }
    }

    /**
     * Account bottom sheet. Its effect is keyed on Unit.INSTANCE, a constant key, so the
     * effect entry is created once when the sheet enters composition.
     */
    public static final void BottomSheetHost(Function0 onDismiss, ComposerState composer, int changed) {
        composer.startRestartGroup(687749320);
        // (changed & 3) == 2 means onDismiss is reported unchanged and bit 0 is clear; with a
        // skipping composer the body is skipped.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MutableValue accountState = StateFactory.collectState(AccountStore.accountFlow, composer);
            LifecycleCoroutineScopeImpl scope = getOrCreateScope((LifecycleOwner) composer.consume(LifecycleLocals.owner));
            SheetStateRef sheetState = SheetKit.rememberState(6, 2, composer);
            Object rememberedEffect = composer.rememberedValue();
            if (rememberedEffect == ComposerConstants.EMPTY) {
                // The effect block is created once and remembered, so the same lambda instance
                // reaches launchedEffectOneKey on every recomposition.
                rememberedEffect = new EffectLambda(2, null, 3);
                composer.updateRememberedValue(rememberedEffect);
            }
            launchedEffectOneKey(composer, (Function2) rememberedEffect, Unit.INSTANCE);
            // The sheet uses sheetBackground and content built from the lifecycle scope, onDismiss
            // and the collected account state.
            SheetKit.bottomSheet(onDismiss, null, sheetState, 0.0F, null, Palette.sheetBackground, 0L, 0L, null, null, null,
                    AnimSpecs.composableLambda(1767653669, new SheetContent(scope, onDismiss, accountState, 0), composer),
                    composer, 196614, 4058);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new FunctionRestart(onDismiss, changed, 6);
        }
    }

    /**
     * One row per session: a devices icon, a column with a device label guessed from the user
     * agent and a details line, and on the right either a current-session label or a text button
     * that runs RevokeAction.
     */
    public static final void SessionRow(SessionInfo session, ComposerState composer, int changed) {
        composer.startRestartGroup(-368340538);
        int dirty = changed | (composer.changed(session) ? 4 : 2);
        if ((dirty & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LifecycleCoroutineScopeImpl scope = getOrCreateScope((LifecycleOwner) composer.consume(LifecycleLocals.owner));
            ModifierRoot root = ModifierRoot.INSTANCE;
            UiModifier rowModifier = androidx.compose.foundation.layout.a_2.k(
                    SurfaceKit.styledCard(androidx.compose.foundation.layout.d.c(root, 1.0F), 14), 14.0F);
            VerticalAlign centerVertically = SharedConstants.centerVertically;
            RowPolicy rowPolicy = RowLayout.rowPolicy(LayoutHelpers.startArrangement, centerVertically, composer, 48);
            int rowKeyHash = composer.compoundKeyHash;
            LocalsMap rowLocals = composer.currentLocals();
            UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            NodeConstructor constructor = UiNodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            UiFunction setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            KindUtils.updateNode(composer, setMeasurePolicy, rowPolicy);
            UiFunction setLocals = UiNodeSetters.setLocals;
            KindUtils.updateNode(composer, setLocals, rowLocals);
            UiFunction setKeyHash = UiNodeSetters.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                PathFactory.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            UiFunction setModifier = UiNodeSetters.setModifier;
            KindUtils.updateNode(composer, setModifier, rowMaterialized);
            IconView.draw(AnimSpecs.devicesIcon(), null, androidx.compose.foundation.layout.d.i(root, 21.0F), Palette.accent,
                    composer, 3504, 0);
            ModifierOps.spacer(composer, androidx.compose.foundation.layout.d.m(root, 12.0F));
            UiModifier weight = RowWeights.fillWeight();
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(new SpacedArrangement(4.0F, true, UiFunction.defaultAlignment),
                    SharedConstants.start, composer, 6);
            int columnKeyHash = composer.compoundKeyHash;
            LocalsMap columnLocals = composer.currentLocals();
            UiModifier columnMaterialized = ModifierMaterializer.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            KindUtils.updateNode(composer, setMeasurePolicy, columnPolicy);
            KindUtils.updateNode(composer, setLocals, columnLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                PathFactory.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            KindUtils.updateNode(composer, setModifier, columnMaterialized);
            String userAgent = session.userAgent;
            String deviceName;
            // Matching is done on the lower-cased agent string in a fixed order, so earlier
            // markers win: the three app markers come before the generic platform words, and
            // "iphone" is tested before "mac os", so an iPhone agent string that also contains
            // "mac os" gets the iPhone label. A null, empty or unmatched agent gives "Unknown
            // device".
            if (userAgent != null && userAgent.length() != 0) {
                String lowered = userAgent.toLowerCase(Locale.ROOT);
                if (StringsKt.contains(lowered, "segaiapp-ios", false)) {
                    deviceName = "Nordlyn iOS app";
                } else if (StringsKt.contains(lowered, "segaiapp-android", false)) {
                    deviceName = "Nordlyn Android app";
                } else if (StringsKt.contains(lowered, "segaisync", false)) {
                    deviceName = "Nordlyn Windows app";
                } else if (StringsKt.contains(lowered, "iphone", false)) {
                    deviceName = "iPhone";
                } else if (StringsKt.contains(lowered, "ipad", false)) {
                    deviceName = "iPad";
                } else if (StringsKt.contains(lowered, "android", false)) {
                    deviceName = "Android";
                } else if (StringsKt.contains(lowered, "macintosh", false) || StringsKt.contains(lowered, "mac os", false)) {
                    deviceName = "Mac";
                } else if (StringsKt.contains(lowered, "windows", false)) {
                    deviceName = "Windows";
                } else if (StringsKt.contains(lowered, "cfnetwork", false) || StringsKt.contains(lowered, "darwin", false)) {
                    deviceName = "Apple device";
                } else if (StringsKt.contains(lowered, "postman", false)) {
                    deviceName = "Postman";
                } else if (StringsKt.contains(lowered, "curl", false)) {
                    deviceName = "curl";
                } else {
                    deviceName = "Unknown device";
                }
            } else {
                deviceName = "Unknown device";
            }
            TypographyTokens typography = TypographyTokens.INSTANCE;
            TextStyleValue titleStyle = TypographyTokens.itemTitleStyle(composer);
            Texts.text(deviceName, null, Palette.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 384, 0, 65530);
            // Location and last-active values are dropped when null or blank and joined with " ·
            // ", e.g. location "Berlin" with a null last-active shows just "Berlin"; when none
            // remain no details text is drawn.
            List details = ArraysKt.filterNotNull(new String[]{session.location, session.lastActive});
            ArrayList shownDetails = new ArrayList<>();
            for (Object detail : (ArrayList) details) {
                if (!StringsKt.isBlank((String) detail)) {
                    shownDetails.add(detail);
                }
            }
            if (!shownDetails.isEmpty()) {
                composer.startReplaceGroup(-619616560);
                String joined = CollectionsKt.joinToString(shownDetails, " \u00b7 ", "", "", -1, "...", null);
                TextStyleValue captionStyle = TypographyTokens.captionStyle(composer);
                Texts.text(joined, null, Palette.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle,
                        composer, 384, 0, 65530);
            } else {
                composer.startReplaceGroup(-638526622);
            }
            composer.endGroup(false);
            composer.endGroup(true);
            // The current session shows a label in accent; any other session gets a text button
            // whose action is rebuilt when the scope or the session slot changes.
            if (session.isCurrent) {
                composer.startReplaceGroup(-154506448);
                String currentLabel = StringResources.get(R.string.account_session_current, composer);
                TextStyleValue captionStyle = TypographyTokens.captionStyle(composer);
                Texts.text(currentLabel, null, Palette.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle,
                        composer, 384, 0, 65530);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-154301786);
                boolean revokeChanged = composer.changedInstance(scope) | (dirty & 0xe) == 4;
                Object rememberedRevoke = composer.rememberedValue();
                if (revokeChanged || rememberedRevoke == ComposerConstants.EMPTY) {
                    rememberedRevoke = new RevokeAction(scope, 3, session);
                    composer.updateRememberedValue(rememberedRevoke);
                }
                DeviceWidgets.textButton((Function0) rememberedRevoke, null, false, null, null, null,
                        SharedLambdas.endSessionContent, composer, 805306368, 510);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SessionRowRestart(changed, 2, session);
        }
    }

    /**
     * Records effect as a SIDE_EFFECT operation in the composer's change list, setting it as the
     * operation's object argument 0. The argument masks are then compared with the masks expected
     * for the operation's int and object counts; when they match the method returns, otherwise a
     * message listing the flagged parameter names is built.
     */
    public static final void sideEffect(Function0 effect, ComposerState composer) {
        OpQueue operations = composer.changeListWriter.changeList.operations;
        Operation operation = Operation.SIDE_EFFECT;
        int objectCount = operation.objectCount;
        operations.push(operation);
        int objectIndex = 0;
        ListSupport.setArgument(operations, 0, effect);
        int intMask = operations.intArgMask;
        int intCount = operation.intCount;
        if (intMask == OpQueue.maskFor(operations, intCount) && operations.objectArgMask == OpQueue.maskFor(operations, objectCount)) {
            return;
        }
        StringBuilder intNames = new StringBuilder();
        int missingInts = 0;
        for (int i = 0; i < intCount; i++) {
            if ((1 << i & operations.intArgMask) != 0) {
                if (missingInts > 0) {
                    intNames.append(", ");
                }
                intNames.append(operation.intParamName(i));
                missingInts++;
            }
        }
        String intList = intNames.toString();
        StringBuilder objectNames = new StringBuilder();
        int missingObjects = 0;
        for (; objectIndex < objectCount; objectIndex++) {
            if ((1 << objectIndex & operations.objectArgMask) != 0) {
                if (missingObjects > 0) {
                    objectNames.append(", ");
                }
                objectNames.append(operation.objectParamName(objectIndex));
                missingObjects++;
            }
        }
        String objectList = objectNames.toString();
        StringBuilder message = new StringBuilder("Error while pushing ");
        message.append(operation);
        message.append(". Not all arguments were provided. Missing ");
        message.append(missingInts);
        message.append(" int arguments (");
        message.append(intList).append(") and ").append(missingObjects).append(" object arguments (");
        message.append(objectList).append(").");
        throw null;
    }

    /**
     * Rethrows any throwable without declaring it: the cast to the type variable T is unchecked,
     * so the original object is thrown as is and callers can write throw sneakyRethrow(t) to
     * satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
