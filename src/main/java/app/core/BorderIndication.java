/*
 * Resolves the colors and remembers the node that draws a border indication for one interaction
 * source. The border color comes from colorState unless it holds the unspecified marker; in that
 * case the theme mode chooses between the ambient content color and a default. An icon color is
 * also picked from the theme mode. Both colors reach the node as remembered states, and a
 * BorderEffect is remembered and launched against that node and the source.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class BorderIndication implements IndicationFactory {

    public final boolean enabled;
    public final float borderWidth;
    public final MutableStateValue colorState;

    public BorderIndication(boolean enabled, float borderWidth, MutableStateValue colorState) {
        this.enabled = enabled;
        this.borderWidth = borderWidth;
        this.colorState = colorState;
    }

    @Override
    public IndicationHandle rememberIndication(InteractionEvents source, ComposerState composer) {
        composer.startReplaceGroup(988743187);
        ThemeMode thMode = (ThemeMode) composer.consume(ThemeLocals.LocalThemeMode);
        MutableStateValue colorTarget;
        // 16 marks a color that was not specified
        if (((ColorValues) this.colorState.getValue()).value != 16L) {
            composer.startReplaceGroup(-303571590);
            composer.end(false);
            // The resolved color goes to the node as a remembered state. colorTarget is not among
            // the node keys further down, so a color change alone does not create a new node.
            colorTarget = StateHelpers.rememberUpdated(new ColorValues(((ColorValues) this.colorState.getValue()).value), composer);
        } else {
            composer.startReplaceGroup(-303521246);
            long outlineColor;
            // Theme mode 0 takes the ambient content color; every other mode falls back to
            // ColorValues.defaultColor.
            switch (thMode.mode) {
                case 0:
                    composer.startReplaceGroup(-1844533201);
                    outlineColor = ((ColorValues) composer.consume(ContentColors.contentColor)).value;
                    composer.end(false);
                    break;
                default:
                    composer.startReplaceGroup(2042140174);
                    outlineColor = ColorValues.defaultColor;
                    UiSingletons.luminance(outlineColor);
                    composer.end(false);
                    break;
            }
            composer.end(false);
            colorTarget = StateHelpers.rememberUpdated(new ColorValues(outlineColor), composer);
        }
        ColorSource iconColor;
        switch (thMode.mode) {
            case 0:
                composer.startReplaceGroup(-290975286);
                iconColor = IconCache.defaultIconColor;
                composer.end(false);
                break;
            default:
                composer.startReplaceGroup(-1629816343);
                // Outside mode 0 the icon colors follow the default color: luminance above 0.5
                // selects LightIconValue, otherwise DarkIconValue.
                iconColor = UiSingletons.luminance(ColorValues.defaultColor) > 0.5
                        ? ThemeLocals.LightIconValue : ThemeLocals.DarkIconValue;
                composer.end(false);
                break;
        }
        MutableStateValue cachedState = StateHelpers.rememberUpdated(iconColor, composer);
        composer.startReplaceGroup(331259447);
        // The owner ViewGroup is found from the View held by that composition local, and a
        // different owner forces a new node.
        ViewGroup owner = ViewRoots.findContainer((View) composer.consume(AndroidCompositionLocals_androidKt.f));
        // | does not short-circuit, so all three changed checks run on every pass, even after one
        // has already returned true.
        boolean shouldReset = composer.changed(source) | composer.changed(this) | composer.changed(owner);
        Object existingNode = composer.rememberedValue();
        SlotKey slotKey = EmptySlot.marker;
        if (shouldReset || existingNode == slotKey) {
            BorderIndicationNode newNode = new BorderIndicationNode(enabled, borderWidth,
                    colorTarget, cachedState, owner);
            composer.updateRememberedValue(newNode);
            existingNode = newNode;
        }
        BorderIndicationNode node = (BorderIndicationNode) existingNode;
        composer.end(false);
        // The effect object is rebuilt when the source changes or the node above was replaced, so
        // it follows the current node.
        boolean nodeExists = composer.changed(source) | composer.changedInstance(node);
        Object existingEffect = composer.rememberedValue();
        if (nodeExists || existingEffect == slotKey) {
            existingEffect = new BorderEffect(source, node, null, 28);
            composer.updateRememberedValue(existingEffect);
        }
        PassUtils.launchedEffect(node, source, (SuspendCallback2) existingEffect, composer);
        composer.end(false);
        return node;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BorderIndication)) return false;
        BorderIndication that = (BorderIndication) other;
        boolean thatEnabled = that.enabled;
        return this.enabled == thatEnabled && FloatComparisons.equal(this.borderWidth, that.borderWidth)
                && this.colorState.equals(that.colorState);
    }

    @Override
    public int hashCode() {
        // The hash folds enabled and borderWidth with multiplier 31 and then adds the color
        // state's hash, covering the same three fields that equals compares.
        return this.colorState.hashCode() + HashingKt.combineFloat(this.borderWidth,
                Boolean.hashCode(this.enabled) * 31, 31);
    }
}
