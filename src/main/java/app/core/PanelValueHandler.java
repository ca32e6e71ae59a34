package app.core;

import com.nornerix.app.browser.model.HistoryGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A lazy list entry's content (item scope, composer, changed) over a value and the browser theme;
 * kind 1 is a history group's header: the day's title. Other kinds are not in the app's sources.
 */
public final class PanelValueHandler implements Function3<Object, Object, Object, Object> {
    public final BrowserTheme theme;
    public final int kind;
    public final Object value;

    public PanelValueHandler(BrowserTheme theme, int kind, Object value) {
        this.theme = theme;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object itemScope, Object composer, Object changed) {
        if (kind != 1) {
            throw new IllegalStateException("PanelValueHandler kind " + kind + " is not joined yet");
        }
        ViewNodes.text((ComposerState) composer, ((HistoryGroup) value).getTitle(), null);
        return Unit.INSTANCE;
    }
}
