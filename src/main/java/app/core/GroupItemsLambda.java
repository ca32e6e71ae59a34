package app.core;

import com.nornerix.app.browser.model.HistoryItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * A history group's visits as lazy list items (item scope, index, composer, changed): a row with
 * the page's title, short address and time opens the page; Delete removes that visit by id.
 */
public final class GroupItemsLambda implements Function4<Object, Object, Object, Object, Object> {
    public final List<HistoryItem> items;
    public final Function1 onOpen;
    public final Function1 onDelete;
    public final BrowserTheme theme;

    public GroupItemsLambda(List<HistoryItem> items, Function1 onOpen, Function1 onDelete, BrowserTheme theme) {
        this.items = items;
        this.onOpen = onOpen;
        this.onDelete = onDelete;
        this.theme = theme;
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        HistoryItem item = items.get(((Number) index).intValue());
        ViewNodes.layout((ComposerState) composer, AxisPolicy.row(null, Alignment.CENTER), null, (c2, ch2) -> {
            ViewNodes.text(c2, item.getTitle() + "\n" + item.getShortURL() + "  " + item.getFormattedTime(),
                    ModifierList.with(RowWeights.fillWeight(), new ModifierElements.Click(() -> {
                        onOpen.invoke(item);
                        return Unit.INSTANCE;
                    }, true)));
            BrowserBars.button("Delete", true, () -> onDelete.invoke(item.getId()), c2);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
