package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The player's top label (SettingsPanel, kind 0), shown with the controls: the screen's label, if
 * it has one, and under it the status text the screen keeps in status when it has one.
 */
public final class HeaderLabelContent implements Function3 {
    public final String label;
    public final PanelStyle style;
    public final MutableStateValue status;
    public final MutableStateValue indicatorShown;
    public final int kind;

    public HeaderLabelContent(String label, PanelStyle style, MutableStateValue status, MutableStateValue indicatorShown, int kind) {
        this.label = label;
        this.style = style;
        this.status = status;
        this.indicatorShown = indicatorShown;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object c, Object changed) {
        ComposerState composer = (ComposerState) c;
        composer.startReplaceGroup(-1103354077);
        ViewNodes.layout(composer, AxisPolicy.column(null, Alignment.CENTER), null, (inner, flags) -> {
            if (this.label != null) {
                MaterialViews.text(this.label, null, inner);
            }
            Object status = this.status.getValue();
            if (status != null) {
                MaterialViews.text(status.toString(), null, inner);
            }
            return Unit.INSTANCE;
        });
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
