package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The browser screen's bars (BrowserHelpers.BrowserContent): the title bar over the page, and
 * below it the load progress, the address bar and the bottom bar of navigation and panel buttons.
 * Each is a plain row of texts, a text field and buttons; the theme's colours are taken and not
 * drawn.
 */
public final class BrowserBars {
    private BrowserBars() {
    }

    /**
     * The page title, a videos button showing how many videos the page reported (it opens the
     * detected-videos dialog), and a close button.
     */
    public static void TitleBar(String title, int videoCount, Function0 onClose, Function0 onVideos,
            BrowserTheme theme, Object modifier, ComposerState composer, int changed) {
        composer.startReplaceGroup(-1201);
        ViewNodes.layout(composer, AxisPolicy.row(null, Alignment.CENTER), modifier, (c, ch) -> {
            ViewNodes.text(c, title == null ? "" : title, RowWeights.fillWeight());
            if (videoCount > 0) {
                c.startReplaceGroup(-1211);
                button("Videos (" + videoCount + ")", true, onVideos, c);
            } else {
                c.startReplaceGroup(-1212);
            }
            c.endGroup(false);
            button("Close", true, onClose, c);
            return Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }

    /** The page's load progress (0 to 100) while it loads; nothing otherwise. */
    public static void ProgressBar(float progress, boolean loading, BrowserTheme theme, Object modifier,
            ComposerState composer, int changed) {
        composer.startReplaceGroup(-1202);
        if (loading) {
            ViewNodes.image(composer, "progress " + Math.round(progress) + "%", modifier);
        }
        composer.endReplaceGroup();
    }

    /**
     * The address field, showing text until the user types. Typing starts editing
     * (onEditingChange(true)); Go loads what was typed (onGo) and ends editing. While the page
     * loads a stop button shows, else reload; home loads the start page.
     */
    @SuppressWarnings("unchecked")
    public static void AddressBar(String text, boolean loading, boolean editing, Function1 onGo, Function0 onReload,
            Function0 onStop, Function0 onHome, Function1 onEditingChange, BrowserTheme theme, Object modifier,
            ComposerState composer, int changed) {
        composer.startReplaceGroup(-1203);
        Object typed = composer.rememberedValue();
        if (typed == EmptySlot.empty) {
            typed = new SnapshotMutableState(text, Equivalence.STRUCTURAL);
            composer.updateRememberedValue(typed);
        }
        SnapshotMutableState input = (SnapshotMutableState) typed;
        if (!editing && !text.equals(input.getValue())) {
            input.setValue(text);
        }
        ViewNodes.layout(composer, AxisPolicy.row(null, Alignment.CENTER), modifier, (c, ch) -> {
            button("Home", true, onHome, c);
            ViewNodes.textField(c, (String) input.getValue(), value -> {
                input.setValue(String.valueOf(value));
                onEditingChange.invoke(true);
                return Unit.INSTANCE;
            }, RowWeights.fillWeight(), "Address");
            button("Go", true, () -> {
                onEditingChange.invoke(false);
                onGo.invoke(input.getValue());
                return Unit.INSTANCE;
            }, c);
            if (loading) {
                c.startReplaceGroup(-1213);
                button("Stop", true, onStop, c);
            } else {
                c.startReplaceGroup(-1214);
                button("Reload", true, onReload, c);
            }
            c.endGroup(false);
            return Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }

    /**
     * Back and forward (enabled as the page's history allows), bookmarks, history, copy link,
     * share, and the desktop-mode toggle showing its state.
     */
    public static void BottomBar(boolean canGoBack, boolean canGoForward, boolean desktopMode, Function0 onBack,
            Function0 onForward, Function0 onBookmarks, Function0 onHistory, Function0 onCopyLink, Function0 onShare,
            Function0 onToggleDesktop, BrowserTheme theme, Object modifier, ComposerState composer, int changed) {
        composer.startReplaceGroup(-1204);
        ViewNodes.layout(composer, AxisPolicy.row(null, Alignment.CENTER), modifier, (c, ch) -> {
            button("Back", canGoBack, onBack, c);
            button("Forward", canGoForward, onForward, c);
            button("Bookmarks", true, onBookmarks, c);
            button("History", true, onHistory, c);
            button("Copy link", true, onCopyLink, c);
            button("Share", true, onShare, c);
            button(desktopMode ? "Mobile site" : "Desktop site", true, onToggleDesktop, c);
            return Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }

    /** A text button; the composable slot is the label. */
    static void button(String label, boolean enabled, Function0 onClick, ComposerState composer) {
        MaterialViews.button(onClick, null, enabled,
                (kotlin.jvm.functions.Function2<ComposerState, Integer, Unit>) (c, ch) -> {
                    ViewNodes.text(c, label, null);
                    return Unit.INSTANCE;
                }, composer);
    }
}
