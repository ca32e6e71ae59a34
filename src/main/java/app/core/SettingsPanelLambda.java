package app.core;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.segaiteam.sync.R;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The main panels' content (see ComposeHelpersKt.renderSettingsPanel): a row of one tab per panel
 * (a tap scrolls the pager to it in the composition's scope; the selected panel's tab takes no
 * tap), the options section with the panels' moves, then the page the pager is on:
 * 0, the devices (DevicesPage: DeviceListViewModel's devices, and the scan start, which leads to
 * the permissions while missing); 1, the browser (opens the browser screen); 2, Nornerix Link
 * (LinkUiKt's Link screen, whose sign-in opens the account screen, and the pass entries, whose View
 * plans opens the pass screen; the options' Nornerix Link starts the room access check, ActionTask 7).
 * onRedirect and onMessage (a link to show, a message) are the panels' moves that carry a value;
 * no page here makes them.
 */
public final class SettingsPanelLambda implements Function3 {
    public static final int PAGE_DEVICES = 0;
    public static final int PAGE_BROWSER = 1;
    public static final int PAGE_LINK = 2;
    public static final int PAGE_COUNT = 3;

    /** Card sizes of the device page, in dp. */
    static final DimensionSpec CARD_DIMENSIONS = new DimensionSpec(16f, 40f, 12f, 8f, 12f, 10f, 16f, 12f);

    /** The options section's colours: a dark row, light content. The stand-in draws none. */
    static final ButtonColors OPTION_COLORS = new ButtonColors(AppColors.trackColor, AppColors.unselectedContentColor,
            AppColors.availableColor, AppColors.availableColor, AppColors.unselectedContentColor);

    public final Emitter pager;
    public final PaddingModifierHolder scope;
    public final Function1 onRedirect;
    public final Function1 onMessage;
    public final Function0 onPermission;
    public final Function0 onUpgrade;
    public final Function0 onPurchase;
    public final Function0 onRoomAccess;
    public final Function0 onBrowser;
    public final Function0 onSettings;
    public final Function0 onLogin;
    public final MutableBooleanState selectedPanel;

    public SettingsPanelLambda(Emitter pager, PaddingModifierHolder scope, Function1 onRedirect, Function1 onMessage,
            Function0 onPermission, Function0 onUpgrade, Function0 onPurchase, Function0 onRoomAccess,
            Function0 onBrowser, Function0 onSettings, Function0 onLogin, MutableBooleanState selectedPanel) {
        this.pager = pager;
        this.scope = scope;
        this.onRedirect = onRedirect;
        this.onMessage = onMessage;
        this.onPermission = onPermission;
        this.onUpgrade = onUpgrade;
        this.onPurchase = onPurchase;
        this.onRoomAccess = onRoomAccess;
        this.onBrowser = onBrowser;
        this.onSettings = onSettings;
        this.onLogin = onLogin;
        this.selectedPanel = selectedPanel;
    }

    @Override
    public Object invoke(Object boxScope, Object p2, Object p3) {
        ComposerState composer = (ComposerState) p2;
        // Reading the page subscribes this content, so a scroll shows the new page.
        int page = pager.getCurrentPage();
        PanelId selected = (PanelId) selectedPanel.getValue();
        StartScreens.column(composer, c -> {
            ViewNodes.layout(c, AxisPolicy.row(null, null), null, (Function2<ComposerState, Integer, Unit>) (row, changed) -> {
                tab(PAGE_DEVICES, R.string.nornerix_link_my_devices, selected, row);
                tab(PAGE_BROWSER, R.string.browser_title, selected, row);
                tab(PAGE_LINK, R.string.nornerix_link_title, selected, row);
                return Unit.INSTANCE;
            });
            ComposeHelpersKt.renderOptionsSection(true, true, ApiClient.canUpgrade(), onLogin, onRoomAccess, onSettings,
                    onBrowser, onPermission, onUpgrade, onPurchase, OPTION_COLORS, LayoutModifier.INSTANCE, c, 0);
            // Each page has its own group, so moving between pages replaces the content.
            c.startReplaceGroup(-1398812000 - page);
            switch (page) {
                case PAGE_DEVICES:
                    devices(c);
                    break;
                case PAGE_BROWSER:
                    MaterialViews.text(StringResources.stringResource(R.string.browser_empty_hint, c), null, c);
                    StartScreens.button(onBrowser, StringResources.stringResource(R.string.browser_enter_url, c), c);
                    break;
                default:
                    // The pass entries take their height first; the Link page fills the rest.
                    LinkPassEntries.show(onPurchase, c);
                    LinkUiKt.LinkScreen(onLogin, c, 0);
                    break;
            }
            c.endReplaceGroup();
        });
        return Unit.INSTANCE;
    }

    private void tab(int index, int label, PanelId selected, ComposerState composer) {
        Function0 select = () -> {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2) (s, completion) -> {
                        pager.scrollToPage(index);
                        return Unit.INSTANCE;
                    });
            return Unit.INSTANCE;
        };
        // The shown page's tab is marked selected (Tab's selected), not disabled.
        MaterialViews.button(select, new ModifierElements.Semantics(null, null, selected != null && selected.index == index), true,
                (Function2<ComposerState, Integer, Unit>) (c, changed) -> {
                    MaterialViews.text(StringResources.stringResource(label, c), null, c);
                    return Unit.INSTANCE;
                }, composer);
    }

    /** The devices page (DevicesPage) on the shared DeviceListViewModel. */
    private void devices(ComposerState composer) {
        ViewModelStoreOwner owner = ViewModelStoreLocal.currentViewModelStoreOwner(composer);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        DeviceListViewModel viewModel = (DeviceListViewModel) ViewModelKeyHelper.viewModel(
                ClassRefs.of(DeviceListViewModel.class), owner, null, extras, composer);
        DevicesPage.show(viewModel, onPermission, composer);
    }
}
