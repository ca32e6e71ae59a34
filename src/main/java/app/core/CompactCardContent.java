/*
 * Lays out one compact device card inside the card scope it is handed, driven by the fields
 * captured at construction. invoke builds a row whose first child is the type icon, then a column
 * with the name and status label, then the status icon. The rotation value is read only while
 * busy, so an idle card never reads the transition's current value.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The compact device card's row (RotatingSyncIcon's card content): the device image, a weighted
 * column with the name and the status label, and the status icon. The icon turns with rotation
 * only while busy (connecting or disconnecting); otherwise it gets angle 0, as in the expanded card.
 */
public final class CompactCardContent implements Function3 {
    public final DimensionSpec dimensions;
    public final DeviceItem device;
    public final boolean busy;
    public final TransitionValue rotation;

    public CompactCardContent(DimensionSpec dimensions, DeviceItem device, boolean busy, TransitionValue rotation) {
        this.dimensions = dimensions;
        this.device = device;
        this.busy = busy;
        this.rotation = rotation;
    }

    @Override
    public final Object invoke(Object cardScope, Object composerObj, Object changedObj) {
        ComposerState composer = (ComposerState) composerObj;
        int changed = (Integer) changedObj;
        // Mask 17 tests bit 0 and bit 4 together: when bit 4 is set, bit 0 is clear and the
        // composer may skip, the whole group is skipped and nothing is laid out.
        if ((changed & 17) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Fields are copied to locals so the nested layout lambdas capture them directly.
        DimensionSpec dimensions = this.dimensions;
        DeviceItem device = this.device;
        DeviceInfo info = device.info;
        // Example: busy with a rotation of 90 gives the status icon angle 90; not busy gives 0
        // whatever the rotation holds.
        float angle = busy ? ((Number) rotation.current.getValue()).floatValue() : 0.0F;
        UiModifier rowModifier = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.layout.d.c(ModifierRoot.INSTANCE, 1.0F), dimensions.contentPadding);
        RowPolicy rowPolicy = RowLayout.rowPolicy(new SpacedArrangement(dimensions.compactSpacing, true,
                UiFunction.defaultAlignment), SharedConstants.centerVertically, composer, 48);
        ViewNodes.layout(composer, rowPolicy, rowModifier, (c, flags) -> {
            DeviceUiKt.DeviceTypeIcon(info, dimensions, false, c, 384);
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(new SpacedArrangement(2.0F, true,
                    UiFunction.defaultAlignment), SharedConstants.start, c, 6);
            // This column sits between the type icon and the status icon, with a spacing of 2
            // between the name and the status label.
            ViewNodes.layout(c, columnPolicy, RowWeights.fillWeight(), (c2, flags2) -> {
                TextStyleValue nameStyle = TypographyTokens.itemTitleStyle(c2);
                Texts.text(info.getDisplayName(), null, Palette.textPrimary, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                        nameStyle, c2, 384, 3072, 55290);
                DeviceUiKt.DeviceStatusLabel(device, dimensions, false, c2, 384);
                return Unit.INSTANCE;
            });
            DeviceUiKt.DeviceStatusIcon(device.connectionState, device.pairingState, dimensions, angle, 1.0F, c, 24576);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
