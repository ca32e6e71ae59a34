package app.core;

import com.nornerix.app.browser.model.BookmarkItem;
import com.nornerix.app.browser.model.HistoryGroup;
import com.nornerix.app.browser.model.HistoryItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The browser screen's two sheets (BrowserHelpers.BrowserContent, through the holders the code
 * names: PanelDivider.bookmarkSheet and UiUtil.historySheet): the bookmarks, with add, open,
 * move, edit and delete; the history by day, with open, delete and clear. Each sheet is a dialog
 * holding a column; the theme's colours are taken and not drawn.
 */
public final class BrowserSheets {
    private BrowserSheets() {
    }

    /**
     * The bookmarks in their stored order. Add bookmarks the page on screen (disabled when it is
     * bookmarked already or no page is open); a row opens its page; up and down move it one place;
     * edit shows a field for its title, saved with onEdit(id, text); delete removes it by id.
     */
    @SuppressWarnings("unchecked")
    public static void bookmarkSheet(List bookmarks, boolean bookmarked, Function0 onDismiss, Function1 onOpen,
            Function0 onAdd, Function1 onDelete, Function2 onMove, Function2 onEdit, BrowserTheme theme,
            ComposerState composer, int changed) {
        composer = composer.startRestartGroup(-1231);
        Object remembered = composer.rememberedValue();
        if (remembered == EmptySlot.empty) {
            remembered = new SnapshotMutableState(null, Equivalence.STRUCTURAL);
            composer.updateRememberedValue(remembered);
        }
        SnapshotMutableState editing = (SnapshotMutableState) remembered;
        Object editText = composer.rememberedValue();
        if (editText == EmptySlot.empty) {
            editText = new SnapshotMutableState("", Equivalence.STRUCTURAL);
            composer.updateRememberedValue(editText);
        }
        SnapshotMutableState text = (SnapshotMutableState) editText;
        ViewNodes.dialog(composer, onDismiss, (c, ch) -> {
            ViewNodes.layout(c, AxisPolicy.row(null, Alignment.CENTER), null, (c2, ch2) -> {
                ViewNodes.text(c2, "Bookmarks", RowWeights.fillWeight());
                BrowserBars.button("Add", !bookmarked, onAdd, c2);
                BrowserBars.button("Close", true, onDismiss, c2);
                return Unit.INSTANCE;
            });
            int size = bookmarks.size();
            for (int i = 0; i < size; i++) {
                BookmarkItem item = (BookmarkItem) bookmarks.get(i);
                int index = i;
                c.startMovableGroup(-1232, item.getId());
                ViewNodes.layout(c, AxisPolicy.row(null, Alignment.CENTER), null, (c2, ch2) -> {
                    if (item.getId().equals(editing.getValue())) {
                        c2.startReplaceGroup(-1233);
                        ViewNodes.textField(c2, (String) text.getValue(), value -> {
                            text.setValue(String.valueOf(value));
                            return Unit.INSTANCE;
                        }, RowWeights.fillWeight(), "Title");
                        BrowserBars.button("Save", true, () -> {
                            onEdit.invoke(item.getId(), text.getValue());
                            editing.setValue(null);
                            return Unit.INSTANCE;
                        }, c2);
                    } else {
                        c2.startReplaceGroup(-1234);
                        ViewNodes.text(c2, item.getTitle() + "\n" + item.getUrl(),
                                ModifierList.with(RowWeights.fillWeight(), new ModifierElements.Click(() -> {
                                    onOpen.invoke(item);
                                    return Unit.INSTANCE;
                                }, true)));
                        BrowserBars.button("Up", index > 0, () -> onMove.invoke(index, index - 1), c2);
                        BrowserBars.button("Down", index < size - 1, () -> onMove.invoke(index, index + 1), c2);
                        BrowserBars.button("Edit", true, () -> {
                            text.setValue(item.getTitle());
                            editing.setValue(item.getId());
                            return Unit.INSTANCE;
                        }, c2);
                        BrowserBars.button("Delete", true, () -> onDelete.invoke(item.getId()), c2);
                    }
                    c2.endGroup(false);
                    return Unit.INSTANCE;
                });
                c.endMovableGroup();
            }
            return Unit.INSTANCE;
        });
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // ContentInvoker composes the sheet again when a state it read changes.
            scope.updateScope(new ContentInvoker(bookmarks, bookmarked, onDismiss, onOpen, onAdd, onDelete, onMove,
                    onEdit, theme, changed));
        }
    }

    /**
     * The history, one titled group a day (HistoryRepository's groups), newest first as given, as a
     * lazy list of MultiTask kind 4 (a header per group, then its visits: GroupItemsLambda). A row
     * opens its page; delete removes that visit by id; clear removes all.
     */
    @SuppressWarnings("unchecked")
    public static void historySheet(List groups, Function0 onDismiss, Function1 onOpen, Function1 onDelete,
            Function0 onClear, BrowserTheme theme, ComposerState composer, int changed) {
        composer.startReplaceGroup(-1241);
        ViewNodes.dialog(composer, onDismiss, (c, ch) -> {
            ViewNodes.layout(c, AxisPolicy.row(null, Alignment.CENTER), null, (c2, ch2) -> {
                ViewNodes.text(c2, "History", RowWeights.fillWeight());
                BrowserBars.button("Clear", !groups.isEmpty(), onClear, c2);
                BrowserBars.button("Close", true, onDismiss, c2);
                return Unit.INSTANCE;
            });
            // The list's content is the app's own (MultiTask kind 4): per group its header and visits.
            ColumnListScope.lazyColumn(null, scope -> new MultiTask(groups, theme, onOpen, onDelete, 4)
                    .invoke(new ItemListBuilder(scope)), c);
            return Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }
}
