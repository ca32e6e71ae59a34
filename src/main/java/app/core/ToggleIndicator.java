package app.core;

/**
 * The on/off mark ContentLambda kind 0 shows while it is visible: a small dot, in the accent
 * colour when on and the track colour when off, described as "On" or "Off".
 */
public final class ToggleIndicator {
    private ToggleIndicator() {
    }

    public static void content(Boolean on, Object modifier, ComposerState composer, int changed) {
        composer.startReplaceGroup(-1391);
        boolean isOn = on != null && on;
        long color = isOn ? AppColors.PRIMARY : AppColors.trackColor;
        Object base = modifier != null ? modifier : BaseModifier.INSTANCE;
        Object dot = androidx.compose.foundation.a_2.b(ViewModelScopeKt.clip(
                androidx.compose.foundation.layout.d.i(base, 10.0F), Shapes.CIRCLE), color, ScopeFactory.rectangleShape);
        BoxComposables.Box(ModifierList.with(dot, new ModifierElements.Semantics(isOn ? "On" : "Off", null)), composer, 0);
        composer.endReplaceGroup();
    }
}
