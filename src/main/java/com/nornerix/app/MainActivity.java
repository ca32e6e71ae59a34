/*
 * Hosts the app's Compose screen tree and releases Bluetooth resources when the activity finishes.
 * onCreate styles the system bars and turns off decor fitting so content draws behind them. It
 * also creates the insets controller that showSystemBars reads, and installs a ComposableBlock
 * built around the launch intent's URI into a ComposeHostView. ScreenContent waits until the
 * shared authentication state is ready, keeps a saveable current screen, a saveable return screen
 * and a saveable page index, and draws one body per ScreenState subtype inside a centred full-size
 * box. onNewIntent hands later data URIs to a coroutine. onDestroy, when finishing, cancels
 * scanner jobs, closes each connected device's GATT and empties the scanner's published state.
 */
package com.nornerix.app;

import app.core.ActionTask;
import app.core.ActivityCallback;
import app.core.ActivityResultHolder;
import app.core.Alignments;
import app.core.AppLockManager;
import app.core.ApiClient;
import app.core.AuthState;
import app.core.BaseActivity;
import app.core.BleScanner;
import app.core.BoxPolicies;
import app.core.BrowserHelpers;
import app.core.BrowserScreen;
import app.core.ClassRefs;
import app.core.ComposableBlock;
import app.core.ComposeHostView;
import app.core.ComposeLambdas;
import app.core.ComposeNodeConstructor;
import app.core.ComposeUiNodeOps;
import app.core.ComposerDefaults;
import app.core.ComposerState;
import app.core.ConditionalFunction;
import app.core.ContentLambda;
import app.core.ContextAvailableListener;
import app.core.CountedCallback;
import app.core.CoroutineTask;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.core.DeepLinkHandler;
import app.core.DeviceListViewModel;
import app.core.DeviceSyncCoroutine;
import app.core.DeviceUiKt;
import app.core.DispatchFunction;
import app.core.DualStateCallback;
import kotlin.Unit;
import app.core.EmptySlot;
import app.core.ErrorScreen;
import app.core.Failures;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import app.core.InsetsControllerCompat;
import app.core.InsetsHelper;
import app.core.IntentRoute;
import app.core.CapabilityStore;
import app.core.KeyboardController;
import app.core.LayoutDefaults;
import app.core.LayoutPolicy;
import app.core.LoadingScreen;
import app.core.LoginScreen;
import app.core.ComposeHelpersKt;
import app.core.MediaKind;
import app.core.MessageScreen;
import app.core.ModifierChain;
import app.core.ModifierMaterializer;
import app.core.NightModeCheck;
import app.core.PanelDivider;
import app.core.PanelFlagHandler;
import app.core.PanelFooterHandler;
import app.core.ParcelableIntState;
import app.core.PassUtils;
import app.core.PathFactory;
import app.core.PermissionScreen;
import app.core.Saver;
import app.core.ProductBuilders;
import app.core.PurchaseScreen;
import app.core.RecomposeBlock;
import app.core.RedirectScreen;
import app.core.RememberHelpers;
import app.core.RequestContract;
import app.core.RestartScope;
import androidx.activity.result.ActivityResultLauncher;
import app.core.ResultUtil;
import app.core.RoomAccessViewModel;
import app.core.SavedStateProvider;
import app.core.ScopeFactory;
import app.core.ScreenState;
import app.core.ScrimColors;
import app.core.ScrimProvider;
import app.core.SetHashFunction;
import app.core.SettingsBackground;
import app.core.SettingsRow;
import app.core.SettingsScreen;
import app.core.Shared;
import app.core.SignedInScreen;
import app.core.StateAction;
import app.core.StateCallback;
import app.core.MutableState;
import app.core.WritableState;
import app.core.StateValue;
import app.core.StatusIndicators;
import androidx.lifecycle.ViewModelStoreOwner;
import app.core.SyncUiKt;
import app.core.SystemBarStyler;
import app.core.SystemBarStylerApi30;
import app.core.DevicePoller;
import app.core.TransitionSpecs;
import app.core.UnsafeAccess;
import app.core.UpgradeScreen;
import app.core.BrowserViewModel;
import androidx.lifecycle.ViewModel;
import app.core.ViewModelKeyHelper;
import app.core.ViewModelStoreLocal;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import kotlin.jvm.internal.Intrinsics;
import app.core.WebBrowserConfiguration;
import app.core.WindowLayout;
import app.core.UserAccount;
import app.core.BLEDeviceConnection;

import androidx.compose.animation.a_2;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.d;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;

import com.nornerix.app.device.model.DeviceInfo;
import com.segaiteam.sync.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS;
    /**
     * Created in onCreate from the window and its decor view. showSystemBars throws an
     * uninitialized-property exception instead of returning if it runs before that.
     */
    public InsetsControllerCompat insetsController;
    /**
     * Not assigned anywhere in this class. onDestroy treats null as nothing to release and returns
     * early.
     */
    public BleScanner bleManager;
    /**
     * Registered in the constructor, which is before the activity reaches STARTED as
     * registerForActivityResult requires. It is handed to the update prompt near the end of
     * ScreenContent.
     */
    public final ActivityResultLauncher activityLauncher;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MainActivity() {
        // The provider is registered on this activity's saved-state registry under the fixed key
        // "androidx:appcompat" at construction time, so it is in place for every later state save.
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new SavedStateProvider(this));
        // The listener gets this activity and runs once a Context is available, which is just
        // before onCreate.
        addOnContextAvailableListener(new ContextAvailableListener(this));
        ActivityResultHolder holder = new ActivityResultHolder(4);
        // The ActivityResultHolder receives the results for this launcher. Creating the launcher
        // in the constructor guarantees registration happens before any lifecycle start, as the
        // result API requires.
        this.activityLauncher = registerForActivityResult(new RequestContract(28), holder);
    }

    // Large screens (smallest side of 600dp or more) may rotate freely; smaller ones stay in portrait.
    public static final void applyOrientation(MainActivity activity) {
        Configuration config = activity.getResources().getConfiguration();
        // A phone at 411 by 891 dp gives min 411, so orientation 1 (portrait) is requested. A
        // tablet at 800 by 1280 dp gives 800, so -1 (unspecified) leaves the choice to the sensor
        // and user settings.
        if (Math.min(config.screenWidthDp, config.screenHeightDp) >= 600) {
            activity.setRequestedOrientation(-1);
        } else {
            activity.setRequestedOrientation(1);
        }
    }

    public static final void showSystemBars(MainActivity activity) {
        // The controller only exists after onCreate, so this helper must not be called before the
        // window is set up.
        InsetsControllerCompat insetsControllerCompat = activity.insetsController;
        if (insetsControllerCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insetsController");
            throw null;
        }
        // mImpl is cast to InsetsHelper, whose mode selects the path. Mode 0 uses helper flags and
        // window flags; any other mode goes to the platform WindowInsetsController held in the
        // helper.
        InsetsHelper insetsHelper = (InsetsHelper) insetsControllerCompat.mImpl;
        switch (insetsHelper.mode) {
            case 0:
                // Walks the single-bit type values 1, 2, 4 and so on up to 256, and acts only on
                // those that fall inside the mask 7.
                for (int type = 1; type <= 256; type <<= 1) {
                    if ((7 & type) != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type == 8) {
                                    ((KeyboardController) ((InsetsControllerCompat) insetsHelper.controller).mImpl).hide();
                                }
                            } else {
                                insetsHelper.applyFlag(2);
                            }
                        } else {
                            // For type 1 the helper flag 4 is applied and window flag 1024
                            // (WindowManager.LayoutParams.FLAG_FULLSCREEN) is cleared, so a window
                            // that went fullscreen through the old flag shows its status bar
                            // again.
                            insetsHelper.applyFlag(4);
                            insetsHelper.window.clearFlags(1024);
                        }
                    }
                }
                break;
            default:
                ((WindowInsetsController) insetsHelper.controller).show(7);
                break;
        }
        // Runs after either path, so both modes end with the same commit call.
        insetsHelper.commit(1);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // getIntent may return null here, and an intent without data also gives null. In both
        // cases IntentRoute receives a null URI.
        Uri uri = intent != null ? intent.getData() : null;
        int i = ScrimColors.LIGHT;
        NightModeCheck nightModeCheck = NightModeCheck.INSTANCE;
        // The first provider carries 0 for both its colours; the second carries the light and dark
        // scrim colours. Both share the same night-mode check.
        ScrimProvider scrimProvider = new ScrimProvider(0, 0, nightModeCheck);
        ScrimProvider scrimProvider2 = new ScrimProvider(ScrimColors.LIGHT, ScrimColors.DARK, nightModeCheck);
        View decorView = getWindow().getDecorView();
        Resources resources = decorView.getResources();
        // The night-mode check is evaluated once per provider on the decor view's resources,
        // giving one Boolean to pass next to each provider to the styler.
        boolean booleanValue = (Boolean) nightModeCheck.invoke(resources);
        Resources resources2 = decorView.getResources();
        boolean booleanValue2 = (Boolean) nightModeCheck.invoke(resources2);
        // On API 30 (Build.VERSION_CODES.R) and above the API 30 styler is used; older versions
        // get the base styler.
        SystemBarStyler styler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new SystemBarStylerApi30() : new SystemBarStyler();
        Window window = getWindow();
        styler.style(scrimProvider, scrimProvider2, window, decorView, booleanValue, booleanValue2);
        styler.configureWindow(getWindow());
        // With decor fitting turned off, app content lays out behind the system bars and has to
        // handle insets itself.
        WindowLayout.setDecorFitsSystemWindows(getWindow(), false);
        Window window3 = getWindow();
        View decorView3 = getWindow().getDecorView();
        // Created after the window styling so it wraps the final window and decor view. It is the
        // instance that showSystemBars later reads.
        this.insetsController = new InsetsControllerCompat(window3, decorView3);

        IntentRoute intentRoute = new IntentRoute(this, uri, 0);
        // The launch URI is captured once, inside this composable block. URIs that arrive while
        // the activity runs do not pass through here; they go through onNewIntent and
        // DeviceSyncCoroutine.
        ComposableBlock content = new ComposableBlock(-1560218571, intentRoute, true);
        ViewGroup.LayoutParams layoutParams = LayoutDefaults.DEFAULT_PARAMS;
        Window window4 = getWindow();
        View decorView2 = window4.getDecorView();
        ViewGroup viewGroup = (ViewGroup) decorView2.findViewById(android.R.id.content);
        // Checks the first child of android.R.id.content. If content was set on this activity
        // before, a ComposeHostView is already there and only receives the new content, so no
        // second host view is added.
        View childAt = viewGroup.getChildAt(0);
        ComposeHostView existingView = null;
        if (childAt instanceof ComposeHostView) {
            existingView = (ComposeHostView) childAt;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
        } else {
            // For a new host view the content is set before the view is attached. The decor view
            // then gets this activity as lifecycle, ViewModel store and saved-state owner, so the
            // composition can find them once setContentView attaches the view.
            ComposeHostView composeView = new ComposeHostView(this, null, null, null);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View rootView = getWindow().getDecorView();
            // Each owner tag is written only when the lookup finds no owner, so owners already
            // placed on the view tree are kept.
            if (ViewTreeLifecycleOwner.get(rootView) == null) {
                rootView.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ViewTreeViewModelStoreOwner.get(rootView) == null) {
                rootView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (ViewTreeSavedStateRegistryOwner.get(rootView) == null) {
                rootView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(composeView, LayoutDefaults.DEFAULT_PARAMS);
        }
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first, so the release below happens after the activity's own
        // teardown.
        super.onDestroy();
        // Bluetooth connections are only released when the activity is really going away.
        if (isFinishing()) {
            // isFinishing is false when the activity is destroyed for a configuration change such
            // as rotation. In that case this method releases nothing.
            BleScanner current = bleManager;
            if (current == null) {
                return;
            }
            MediaKind kind = MediaKind.GLOBAL;
            // syncAll with the GLOBAL kind runs before any job is cancelled or any connection is
            // closed.
            current.syncAll(kind);
            BleScanner bleScanner = this.bleManager;
            if (bleScanner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bleManager");
                throw null;
            }

            // The flow is fetched here but only read when the ids are collected below. That read
            // happens after the jobs stop and before the flow is emptied, so the flow still lists
            // the connected devices.
            MutableStateFlow connectedDevices = bleScanner.getConnectedDevices();
            // cancelCapabilityJobs(null) runs before the per-connection loop. After it, each
            // connection record loses its job, has its retry count set to 0 and is reset.
            bleScanner.cancelCapabilityJobs(null);
            Iterator it2 = bleScanner.connections.values().iterator();
            while (it2.hasNext()) {
                BLEDeviceConnection status = (BLEDeviceConnection) it2.next();
                // The job is cancelled before setJob(null), so the coroutine is stopped rather
                // than only having its reference dropped.
                Job job = status.getJob();
                if (job != null) {
                    job.cancel(null);
                }
                status.setJob(null);
                status.setRetryCount(0);
                status.reset();
            }
            // The poller's poll job and refresh job are each cancelled and then cleared in the
            // same way, so no cancelled Job stays referenced.
            DevicePoller periodicSync = bleScanner.devicePoller;
            Job jobRef = periodicSync.getPollJob();
            if (jobRef != null) {
                jobRef.cancel(null);
            }
            periodicSync.setPollJob(null);
            Job jobRef2 = periodicSync.getRefreshJob();
            if (jobRef2 != null) {
                jobRef2.cancel(null);
            }
            periodicSync.setRefreshJob(null);

            Iterable devices = (Iterable) connectedDevices.getValue();
            // collectionSizeOrDefault uses the size when devices is a Collection and 10 otherwise;
            // it only presizes the ArrayList. For connected devices A and B the ids become [A, B].
            ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(devices, 10));
            Iterator it = devices.iterator();
            while (it.hasNext()) {
                DeviceInfo device = (DeviceInfo) it.next();
                ids.add(device.id);
            }

            Iterator<String> it3 = ids.iterator();
            while (it3.hasNext()) {
                String id = it3.next();
                // For each id the GATT is disconnected and then closed. After that its reference
                // is set to null and that id's capability store entry is cleared. With ids [A, B]
                // where only A holds a GATT, only A is disconnected and closed, but both get
                // setGatt(null) and a clear.
                BluetoothGatt gatt = bleScanner.connection(id).getGatt();
                if (gatt != null) {
                    gatt.disconnect();
                }
                if (gatt != null) {
                    gatt.close();
                }
                bleScanner.connection(id).setGatt(null);
                CapabilityStore.INSTANCE.clear(id);
            }
            // The device list and the connection-state map are emptied only after every GATT is
            // closed. updateSummary then runs on that empty state.
            connectedDevices.setValue(CollectionsKt.emptyList());
            bleScanner.getConnectionStates().setValue(MapsKt.emptyMap());
            bleScanner.updateSummary();
            return;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes later getIntent calls return this intent instead of the launch intent.
        setIntent(intent);

        Uri data = intent.getData();

        // An intent with no data URI only replaces the stored intent; nothing else happens.
        if (data == null) return;

        // The coroutine is started on the scope from getOrCreateScope with default start, so it is
        // scheduled immediately. This method returns without waiting for it.
        BuildersKt.launch(DeviceUiKt.getOrCreateScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceSyncCoroutine(this, data, null, 0));
    }

    /**
     * Composable body of the activity. The int holds the caller's Compose change flags, and it is
     * passed back into RecomposeBlock so a restart calls this method again with the same flags.
     */
    public final void ScreenContent(int i, ComposerState composer) {
        composer.startRestartGroup(-1676281115);
        // Bit value 4 marks this activity as changed, 2 as unchanged. With i = 0 and an unchanged
        // activity, i2 = 2 and i2 & 3 = 2, so the body may be skipped when the composer is
        // skipping. A changed activity gives i2 = 4 and i2 & 3 = 0, so the body runs.
        int i2 = i | (composer.changed(this) ? 4 : 2);
        if ((i2 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);

            ApiClient authManager = ApiClient.INSTANCE;
            // The AuthState read from this value decides between the progress indicator and the
            // screens. Its session and user are read again in the login and signed-in branches.
            MutableState authState = PassUtils.rememberFlowValue(ApiClient.stateView, composer);

            // Nothing but a progress indicator until the authentication state is known.
            if (!((AuthState) authState.getValue()).getReady()) {
                composer.startReplaceGroup(-505529979);
                StatusIndicators.progress(d.c, false, PanelDivider.indicatorStyle, composer, 438, 0);
                composer.endReplaceGroup(false);
                // This early return must close the restart group itself and register
                // RecomposeBlock(this, i, 1), because the closing code at the end of the method is
                // skipped on this path.
                RestartScope recomposeScope2 = composer.endRestartGroup();
                if (recomposeScope2 != null) {
                    recomposeScope2.block = new RecomposeBlock(this, i, 1);
                    return;
                }
                return;
            }
            composer.startReplaceGroup(-515115427);
            composer.endReplaceGroup(false);

            Object[] objArr2 = new Object[0];
            Saver saver = ProductBuilders.instance;
            Object rememberedValue = composer.rememberedValue();
            EmptySlot empty = ComposerDefaults.EMPTY;
            // The initial-value factory is stored in the slot table and created only when the slot
            // is still empty. Together with the empty key array and the ProductBuilders saver,
            // this makes the screen state rememberSaveable state that no key change resets.
            if (rememberedValue == empty) {
                rememberedValue = new DispatchFunction(25);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState screen = RememberHelpers.rememberSaveableState(objArr2, saver, (Function0) rememberedValue, composer);
            Object[] objArr3 = new Object[0];
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new DispatchFunction(26);
                composer.updateRememberedValue(rememberedValue2);
            }
            // returnScreen uses the same saver with its own factory. It is the second ScreenState
            // that the DualStateCallback lambdas pair with screen.
            MutableState returnScreen = RememberHelpers.rememberSaveableState(objArr3, saver, (Function0) rememberedValue2, composer);
            Object[] objArr4 = new Object[0];
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new DispatchFunction(27);
                composer.updateRememberedValue(rememberedValue3);
            }
            // The page index is read as an Integer for the effect key below and as an int for the
            // loading branch.
            ParcelableIntState pageIndex = (ParcelableIntState) RememberHelpers.rememberSaveable(objArr4, null, (Function0) rememberedValue3, composer, 0, 6);
            composer.startDefaultGroup(1729797275);
            ViewModelStoreOwner owner = ViewModelStoreLocal.currentViewModelStoreOwner(composer);
            // With no ViewModelStoreOwner in the composition, Failures.fail is called and the
            // method returns before any screen is drawn. The DeviceListViewModel lookup below does
            // the same.
            if (owner == null) {
                Failures.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            // Owners that provide a default factory supply their own creation extras; all other
            // owners get CreationExtras.Empty.
            CreationExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // The fixed key "room-access-auth" ties this lookup to a single RoomAccessViewModel
            // entry in the owner's store. The DeviceListViewModel lookup below passes a null key
            // instead.
            ViewModel viewModel = ViewModelKeyHelper.viewModel(ClassRefs.of(RoomAccessViewModel.class), owner, "room-access-auth", creationExtras, composer);
            composer.endReplaceGroup(false);
            RoomAccessViewModel roomAccessViewModel = (RoomAccessViewModel) viewModel;
            ScreenState screenState = (ScreenState) screen.getValue();
            Integer num = pageIndex.readValue();

            // The effect lambda is rebuilt when the screen state object, the page-index state
            // object or the ViewModel instance changes, so it never captures a stale one.
            boolean changed = composer.changedValue(screen) | composer.changedValue(pageIndex) | composer.changed(roomAccessViewModel);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed || rememberedValue4 == empty) {
                rememberedValue4 = new CoroutineTask(roomAccessViewModel, screen, pageIndex, null, 9);
                composer.updateRememberedValue(rememberedValue4);
            }

            // Keyed on the current ScreenState and page index. A change to either one cancels the
            // running CoroutineTask and starts it again with the new values.
            DeviceUiKt.launchedEffectTwoKeys(screenState, num, (Function2) rememberedValue4, composer);
            composer.startDefaultGroup(1729797275);
            ViewModelStoreOwner owner2 = ViewModelStoreLocal.currentViewModelStoreOwner(composer);
            if (owner2 == null) {
                Failures.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtras creationExtras2 = owner2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner2).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel viewModel2 = ViewModelKeyHelper.viewModel(ClassRefs.of(DeviceListViewModel.class), owner2, null, creationExtras2, composer);
            composer.endReplaceGroup(false);
            DeviceListViewModel deviceListViewModel = (DeviceListViewModel) viewModel2;
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == empty) {
                // Built only when the slot is empty, so it lives as long as this composition. It
                // receives the application context rather than this activity.
                Context applicationContext = context.getApplicationContext();
                WebBrowserConfiguration configuration = WebBrowserConfiguration.DEFAULT;
                rememberedValue5 = new BrowserViewModel(applicationContext, configuration);
                composer.updateRememberedValue(rememberedValue5);
            }
            BrowserViewModel videoBrowserViewModel = (BrowserViewModel) rememberedValue5;
            AppLockManager appLockManager = AppLockManager.instance;

            // The lock flag is read from this state only at the overlay call at the end of this
            // method.
            StateValue lockState = PassUtils.rememberFlowValue(AppLockManager.readOnlyLockState, composer);
            ProductBuilders.updateCache(0, composer);

            // i2 & 14 passes on the change bits for this activity (values 2, 4 and 8) to the
            // deep-link handler.
            DeepLinkHandler.handle(this, composer, i2 & 14);

            FillElement fillModifier = d.c;
            // The full-size box with centred alignment holds whichever screen the branches below
            // draw.
            LayoutPolicy measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.centerAlignment, false);
            int compoundKeyHash = composer.compoundKeyHash;
            RestartScope localMap = composer.getCompositionScope();
            ModifierChain modifier = ModifierMaterializer.materialize(composer, fillModifier);
            ComposeNodeConstructor function0 = ComposeUiNodeOps.FACTORY;
            composer.startNode();

            // The box node is created when the composer is inserting and reused on recomposition.
            // After that its measure policy, composition scope, key hash and modifier are written.
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }

            ViewModelKeyHelper.set(composer, ComposeUiNodeOps.SetMeasurePolicy, measurePolicy);
            ViewModelKeyHelper.set(composer, ComposeUiNodeOps.SetCompositionContext, localMap);

            SetHashFunction setHash2 = ComposeUiNodeOps.SetCompositeKeyHash;
            // The composite key hash is written on first insertion, or when the remembered hash
            // differs from the current one.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                PathFactory.updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setHash2);
            }

            ViewModelKeyHelper.set(composer, ComposeUiNodeOps.SetModifier, modifier);

            // Each branch opens its own replace group with a distinct key. Switching ScreenState
            // therefore drops the slots and effects remembered by the previous branch.
            ScreenState screenState2 = (ScreenState) screen.getValue();

            if (screenState2 instanceof LoadingScreen) {

                composer.startReplaceGroup(-1939867942);
                boolean changed2 = composer.changed(this);
                Object rememberedValue7 = composer.rememberedValue();
                if (changed2 || rememberedValue7 == empty) {
                    // ActivityCallback index 0 runs in an effect keyed on Unit. It starts once
                    // when this branch enters composition and is cancelled when another screen
                    // replaces it. Every later branch except SignedInScreen and ErrorScreen does
                    // the same with its own index, from 1 to 8.
                    rememberedValue7 = new ActivityCallback(this, null, 0);
                    composer.updateRememberedValue(rememberedValue7);
                }
                DeviceUiKt.launchedEffectOneKey(composer, (Function2) rememberedValue7, Unit.INSTANCE);
                // The home's lifecycle observer (DispatchingLambda 3): the scan follows the activity's
                // start and stop, and a stop locks the app when the app lock is on.
                DeviceUiKt.disposableEffectOneKey(this, new app.core.DispatchingLambda(this, BleScanner.Companion.from(this), this, 3), composer);

                // The int page index goes first to renderSettingsPanel, and CountedCallback(7,
                // pageIndex) is the callback bound to that same state.
                int intValue = pageIndex.readValue();
                boolean changedValue = composer.changedValue(pageIndex);
                Object rememberedValue8 = composer.rememberedValue();
                if (changedValue || rememberedValue8 == empty) {
                    rememberedValue8 = new CountedCallback(7, pageIndex);
                    composer.updateRememberedValue(rememberedValue8);
                }
                Function1 pageCallback = (Function1) rememberedValue8;
                boolean changedValue2 = composer.changedValue(screen);
                // Each callback below is remembered against the screen state object and rebuilt
                // only when that object changes. They differ only in the index given to their
                // constructor, so their argument order must match renderSettingsPanel's
                // parameters.
                Object rememberedValue9 = composer.rememberedValue();
                if (changedValue2 || rememberedValue9 == empty) {
                    rememberedValue9 = new ConditionalFunction(screen, 18);
                    composer.updateRememberedValue(rememberedValue9);
                }
                Function1 screenCallback = (Function1) rememberedValue9;
                boolean changedValue3 = composer.changedValue(screen);
                Object rememberedValue10 = composer.rememberedValue();
                if (changedValue3 || rememberedValue10 == empty) {
                    rememberedValue10 = new ConditionalFunction(screen, 19);
                    composer.updateRememberedValue(rememberedValue10);
                }
                Function1 screenCallback2 = (Function1) rememberedValue10;
                boolean changedValue4 = composer.changedValue(screen);
                Object rememberedValue11 = composer.rememberedValue();
                if (changedValue4 || rememberedValue11 == empty) {
                    rememberedValue11 = new StateAction(screen, 14);
                    composer.updateRememberedValue(rememberedValue11);
                }
                Function0 function02 = (Function0) rememberedValue11;
                boolean changedValue5 = composer.changedValue(screen);
                Object rememberedValue12 = composer.rememberedValue();
                if (changedValue5 || rememberedValue12 == empty) {
                    rememberedValue12 = new StateAction(screen, 15);
                    composer.updateRememberedValue(rememberedValue12);
                }
                Function0 function03 = (Function0) rememberedValue12;
                boolean changedValue6 = composer.changedValue(screen);
                Object rememberedValue13 = composer.rememberedValue();
                if (changedValue6 || rememberedValue13 == empty) {
                    rememberedValue13 = new StateAction(screen, 16);
                    composer.updateRememberedValue(rememberedValue13);
                }
                Function0 function04 = (Function0) rememberedValue13;
                boolean changedValue7 = composer.changedValue(screen);
                Object rememberedValue14 = composer.rememberedValue();
                if (changedValue7 || rememberedValue14 == empty) {
                    rememberedValue14 = new StateAction(screen, 17);
                    composer.updateRememberedValue(rememberedValue14);
                }
                Function0 function05 = (Function0) rememberedValue14;
                boolean changedValue8 = composer.changedValue(screen);
                Object rememberedValue15 = composer.rememberedValue();
                if (changedValue8 || rememberedValue15 == empty) {
                    rememberedValue15 = new StateAction(screen, 18);
                    composer.updateRememberedValue(rememberedValue15);
                }
                Function0 function06 = (Function0) rememberedValue15;
                // ActionTask uses all three inputs, so its rebuild check covers the page index,
                // the ViewModel and the screen.
                boolean changed3 = composer.changedValue(pageIndex) | composer.changed(roomAccessViewModel) | composer.changedValue(screen);
                Object rememberedValue16 = composer.rememberedValue();
                if (changed3 || rememberedValue16 == empty) {
                    // The screen goes in as a WritableState: case 7 reads the slots in that constructor's rotation.
                    rememberedValue16 = new ActionTask(roomAccessViewModel, pageIndex, (WritableState) screen, 7);
                    composer.updateRememberedValue(rememberedValue16);
                }
                Function0 function07 = (Function0) rememberedValue16;
                boolean changedValue9 = composer.changedValue(returnScreen) | composer.changedValue(screen);
                Object rememberedValue17 = composer.rememberedValue();
                if (changedValue9 || rememberedValue17 == empty) {
                    // DualStateCallback index 4 works on both returnScreen and screen. The same
                    // class with indexes 1, 2 and 3 serves the purchase and login branches.
                    rememberedValue17 = new DualStateCallback(returnScreen, screen, 4);
                    composer.updateRememberedValue(rememberedValue17);
                }
                // The page index, ten callbacks and the full-size modifier go to
                // renderSettingsPanel in a fixed order.
                ComposeHelpersKt.renderSettingsPanel(intValue, pageCallback, screenCallback, screenCallback2, function02, function03, function04, function05, function06, function07, (Function0) rememberedValue17, fillModifier, composer, 0);
                composer.endReplaceGroup(false);

            } else if (screenState2 instanceof RedirectScreen) {

                composer.startReplaceGroup(-1937677017);
                boolean changed4 = composer.changed(this);
                Object rememberedValue18 = composer.rememberedValue();
                if (changed4 || rememberedValue18 == empty) {
                    rememberedValue18 = new ActivityCallback(this, null, 1);
                    composer.updateRememberedValue(rememberedValue18);
                }
                DeviceUiKt.launchedEffectOneKey(composer, (Function2) rememberedValue18, Unit.INSTANCE);
                boolean changedValue14 = composer.changedValue(screen);
                Object rememberedValue19 = composer.rememberedValue();
                if (changedValue14 || rememberedValue19 == empty) {
                    rememberedValue19 = new PanelFlagHandler(screen, 25);
                    composer.updateRememberedValue(rememberedValue19);
                }
                Function0 function08 = (Function0) rememberedValue19;
                // backHandler gets false as its first argument and the PanelFlagHandler(screen,
                // 25) callback. Each later branch passes its own callback in the same way.
                PanelDivider.backHandler(false, function08, composer, 0, 1);
                // The URI is read from the RedirectScreen instance, so a new redirect target only
                // arrives as a new ScreenState value.
                Uri uri = ((RedirectScreen) screenState2).uri;
                boolean changedValue15 = composer.changedValue(screen);
                Object rememberedValue20 = composer.rememberedValue();
                if (changedValue15 || rememberedValue20 == empty) {
                    rememberedValue20 = new PanelFlagHandler(screen, 26);
                    composer.updateRememberedValue(rememberedValue20);
                }
                Shared.renderImage(uri, null, null, false, null, null, (Function0) rememberedValue20, fillModifier, composer, 12582912, 62);
                composer.endReplaceGroup(false);
            } else if (screenState2 instanceof BrowserScreen) {

                composer.startReplaceGroup(-1936787751);
                boolean changed5 = composer.changed(this);
                Object rememberedValue21 = composer.rememberedValue();
                if (changed5 || rememberedValue21 == empty) {
                    rememberedValue21 = new ActivityCallback(this, null, 2);
                    composer.updateRememberedValue(rememberedValue21);
                }
                DeviceUiKt.launchedEffectOneKey(composer, (Function2) rememberedValue21, Unit.INSTANCE);
                boolean changedValue16 = composer.changedValue(screen);
                Object rememberedValue22 = composer.rememberedValue();
                if (changedValue16 || rememberedValue22 == empty) {
                    rememberedValue22 = new PanelFlagHandler(screen, 27);
                    composer.updateRememberedValue(rememberedValue22);
                }
                Function0 function09 = (Function0) rememberedValue22;
                PanelDivider.backHandler(false, function09, composer, 0, 1);
                boolean changedValue17 = composer.changedValue(screen);
                Object rememberedValue23 = composer.rememberedValue();
                if (changedValue17 || rememberedValue23 == empty) {
                    rememberedValue23 = new PanelFlagHandler(screen, 28);
                    composer.updateRememberedValue(rememberedValue23);
                }
                Function0 function010 = (Function0) rememberedValue23;
                // The BrowserViewModel remembered above is passed in here. Leaving and re-entering
                // the browser screen keeps the same model for as long as the composition lives.
                BrowserHelpers.BrowserContent(videoBrowserViewModel, function010, fillModifier, composer, 384);
                composer.endReplaceGroup(false);
            } else if (screenState2 instanceof MessageScreen) {

                composer.startReplaceGroup(-1935948705);
                boolean changed6 = composer.changed(this);
                Object rememberedValue24 = composer.rememberedValue();
                if (changed6 || rememberedValue24 == empty) {
                    rememberedValue24 = new ActivityCallback(this, null, 3);
                    composer.updateRememberedValue(rememberedValue24);
                }
                DeviceUiKt.launchedEffectOneKey(composer, (Function2) rememberedValue24, Unit.INSTANCE);
                boolean changedValue18 = composer.changedValue(screen);
                Object rememberedValue25 = composer.rememberedValue();
                if (changedValue18 || rememberedValue25 == empty) {
                    rememberedValue25 = new PanelFlagHandler(screen, 29);
                    composer.updateRememberedValue(rememberedValue25);
                }
                Function0 function011 = (Function0) rememberedValue25;
                PanelDivider.backHandler(false, function011, composer, 0, 1);
                // The message text comes from the MessageScreen value and is shown together with
                // the DeviceListViewModel fetched earlier.
                String str = ((MessageScreen) screenState2).message;
                boolean changedValue19 = composer.changedValue(screen);
                Object rememberedValue26 = composer.rememberedValue();
                if (changedValue19 || rememberedValue26 == empty) {
                    rememberedValue26 = new StateAction(screen, 0);
                    composer.updateRememberedValue(rememberedValue26);
                }
                SettingsBackground.messageContent(str, deviceListViewModel, (Function0) rememberedValue26, composer, 0);
                composer.endReplaceGroup(false);
            } else if (screenState2 instanceof SettingsScreen) {

                composer.startReplaceGroup(-1935238092);
                boolean changed7 = composer.changed(this);
                Object rememberedValue27 = composer.rememberedValue();
                if (changed7 || rememberedValue27 == empty) {
                    rememberedValue27 = new ActivityCallback(this, null, 4);
                    composer.updateRememberedValue(rememberedValue27);
                }
                DeviceUiKt.launchedEffectOneKey(composer, (Function2) rememberedValue27, Unit.INSTANCE);
                boolean changedValue22 = composer.changedValue(screen);
                Object rememberedValue28 = composer.rememberedValue();
                if (changedValue22 || rememberedValue28 == empty) {
                    rememberedValue28 = new StateAction(screen, 1);
                    composer.updateRememberedValue(rememberedValue28);
                }
                Function0 function012 = (Function0) rememberedValue28;
                // The settings branch pairs one StateAction back callback with one StateAction
                // content callback, both over screen; the permission branch below follows the same
                // pattern.
                PanelDivider.backHandler(false, function012, composer, 0, 1);
                boolean changedValue23 = composer.changedValue(screen);
                Object rememberedValue29 = composer.rememberedValue();
                if (changedValue23 || rememberedValue29 == empty) {
                    rememberedValue29 = new StateAction(screen, 2);
                    composer.updateRememberedValue(rememberedValue29);
                }
                SettingsRow.settingsContent((Function0) rememberedValue29, composer, 0);
                composer.endReplaceGroup(false);
            } else if (screenState2 instanceof PermissionScreen) {

                composer.startReplaceGroup(-1934648100);
                boolean changed8 = composer.changed(this);
                Object rememberedValue30 = composer.rememberedValue();
                if (changed8 || rememberedValue30 == empty) {
                    rememberedValue30 = new ActivityCallback(this, null, 5);
                    composer.updateRememberedValue(rememberedValue30);
                }
                DeviceUiKt.launchedEffectOneKey(composer, (Function2) rememberedValue30, Unit.INSTANCE);
                boolean changedValue26 = composer.changedValue(screen);
                Object rememberedValue31 = composer.rememberedValue();
                if (changedValue26 || rememberedValue31 == empty) {
                    rememberedValue31 = new StateAction(screen, 3);
                    composer.updateRememberedValue(rememberedValue31);
                }
                Function0 function013 = (Function0) rememberedValue31;
                PanelDivider.backHandler(false, function013, composer, 0, 1);
                boolean changedValue27 = composer.changedValue(screen);
                Object rememberedValue32 = composer.rememberedValue();
                if (changedValue27 || rememberedValue32 == empty) {
                    rememberedValue32 = new StateAction(screen, 4);
                    composer.updateRememberedValue(rememberedValue32);
                }
                SyncUiKt.permissionContent((Function0) rememberedValue32, composer, 0);
                composer.endReplaceGroup(false);
            } else if (screenState2 instanceof PurchaseScreen) {

                composer.startReplaceGroup(-1934058325);
                boolean changed9 = composer.changed(this);
                Object rememberedValue33 = composer.rememberedValue();
                if (changed9 || rememberedValue33 == empty) {
                    rememberedValue33 = new ActivityCallback(this, null, 6);
                    composer.updateRememberedValue(rememberedValue33);
                }
                DeviceUiKt.launchedEffectOneKey(composer, (Function2) rememberedValue33, Unit.INSTANCE);
                // The purchase branch's back callback and its first content callback both work on
                // returnScreen as well as screen, so each is rebuilt when either state object
                // changes.
                boolean changedValue30 = composer.changedValue(screen) | composer.changedValue(returnScreen);
                Object rememberedValue34 = composer.rememberedValue();
                if (changedValue30 || rememberedValue34 == empty) {
                    rememberedValue34 = new DualStateCallback(returnScreen, screen, 1);
                    composer.updateRememberedValue(rememberedValue34);
                }
                Function0 function014 = (Function0) rememberedValue34;
                PanelDivider.backHandler(false, function014, composer, 0, 1);
                boolean changedValue31 = composer.changedValue(screen) | composer.changedValue(returnScreen);
                Object rememberedValue35 = composer.rememberedValue();
                if (changedValue31 || rememberedValue35 == empty) {
                    rememberedValue35 = new DualStateCallback(returnScreen, screen, 2);
                    composer.updateRememberedValue(rememberedValue35);
                }
                Function0 function015 = (Function0) rememberedValue35;
                boolean changedValue32 = composer.changedValue(screen);
                Object rememberedValue36 = composer.rememberedValue();
                if (changedValue32 || rememberedValue36 == empty) {
                    rememberedValue36 = new StateAction(screen, 5);
                    composer.updateRememberedValue(rememberedValue36);
                }
                PassUtils.PassPurchaseScreen(function015, (Function0) rememberedValue36, composer, 0, 0);
                composer.endReplaceGroup(false);
            } else if (screenState2 instanceof LoginScreen) {

                composer.startReplaceGroup(-1933352548);
                boolean changed10 = composer.changed(this);
                Object rememberedValue37 = composer.rememberedValue();
                if (changed10 || rememberedValue37 == empty) {
                    rememberedValue37 = new ActivityCallback(this, null, 7);
                    composer.updateRememberedValue(rememberedValue37);
                }
                DeviceUiKt.launchedEffectOneKey(composer, (Function2) rememberedValue37, Unit.INSTANCE);
                boolean changedValue34 = composer.changedValue(screen);
                Object rememberedValue38 = composer.rememberedValue();
                if (changedValue34 || rememberedValue38 == empty) {
                    rememberedValue38 = new StateAction(screen, 6);
                    composer.updateRememberedValue(rememberedValue38);
                }
                Function0 function016 = (Function0) rememberedValue38;
                PanelDivider.backHandler(false, function016, composer, 0, 1);
                // The account menu needs both a session and a user. A session without a user, or
                // no session at all, falls through to the sign-in content.
                if (((AuthState) authState.getValue()).getSession() != null && ((AuthState) authState.getValue()).getUser() != null) {

                    composer.startReplaceGroup(-1932800779);
                    boolean changedValue35 = composer.changedValue(screen);
                    Object rememberedValue39 = composer.rememberedValue();
                    if (changedValue35 || rememberedValue39 == empty) {
                        rememberedValue39 = new StateAction(screen, 8);
                        composer.updateRememberedValue(rememberedValue39);
                    }
                    Function0 function017 = (Function0) rememberedValue39;
                    boolean changedValue36 = composer.changedValue(returnScreen) | composer.changedValue(screen);
                    Object rememberedValue40 = composer.rememberedValue();
                    if (changedValue36 || rememberedValue40 == empty) {
                        rememberedValue40 = new DualStateCallback(returnScreen, screen, 3);
                        composer.updateRememberedValue(rememberedValue40);
                    }
                    DeviceUiKt.AccountMenu(function017, (Function0) rememberedValue40, composer, 0);
                    composer.endReplaceGroup(false);
                } else {

                    composer.startReplaceGroup(-1932936001);
                    boolean changedValue37 = composer.changedValue(screen);
                    Object rememberedValue41 = composer.rememberedValue();
                    if (changedValue37 || rememberedValue41 == empty) {
                        rememberedValue41 = new StateAction(screen, 7);
                        composer.updateRememberedValue(rememberedValue41);
                    }
                    ScopeFactory.signInContent((Function0) rememberedValue41, composer, 0);
                    composer.endReplaceGroup(false);
                }
                // Closes the login branch's outer group after the inner account-menu or sign-in
                // group has closed.
                composer.endReplaceGroup(false);
            } else if (screenState2 instanceof SignedInScreen) {

                composer.startReplaceGroup(-1932277406);
                UserAccount account = ((AuthState) authState.getValue()).getUser();
                String str2 = account != null ? account.id : null;
                boolean changedValue38 = composer.changedValue(authState) | composer.changedValue(screen);
                Object rememberedValue42 = composer.rememberedValue();
                if (changedValue38 || rememberedValue42 == empty) {
                    rememberedValue42 = new StateCallback(authState, screen, null, 0);
                    composer.updateRememberedValue(rememberedValue42);
                }
                // Keyed on the signed-in user's id, or on null when there is no user.
                // StateCallback therefore restarts whenever the user changes, for example from
                // null to an id after sign-in, instead of running once per branch entry like the
                // other screens.
                DeviceUiKt.launchedEffectOneKey(composer, (Function2) rememberedValue42, str2);
                boolean changedValue39 = composer.changedValue(screen);
                Object rememberedValue43 = composer.rememberedValue();
                if (changedValue39 || rememberedValue43 == empty) {
                    rememberedValue43 = new StateAction(screen, 9);
                    composer.updateRememberedValue(rememberedValue43);
                }
                Function0 function018 = (Function0) rememberedValue43;
                PanelDivider.backHandler(false, function018, composer, 0, 1);
                boolean changedValue40 = composer.changedValue(screen);
                Object rememberedValue44 = composer.rememberedValue();
                if (changedValue40 || rememberedValue44 == empty) {
                    rememberedValue44 = new StateAction(screen, 10);
                    composer.updateRememberedValue(rememberedValue44);
                }
                // The signed-in branch shows the same sign-in content as the login branch, but
                // with StateAction index 10.
                ScopeFactory.signInContent((Function0) rememberedValue44, composer, 0);
                composer.endReplaceGroup(false);
            } else if (screenState2 instanceof ErrorScreen) {

                composer.startReplaceGroup(-1931859278);
                boolean changedValue41 = composer.changed(roomAccessViewModel) | composer.changedValue(screen);
                Object rememberedValue45 = composer.rememberedValue();
                if (changedValue41 || rememberedValue45 == empty) {
                    // The error branch has no entry effect. Its back callback also needs the
                    // RoomAccessViewModel, so it is rebuilt when either the ViewModel or the
                    // screen state changes.
                    rememberedValue45 = new PanelFooterHandler(roomAccessViewModel, 15, screen);
                    composer.updateRememberedValue(rememberedValue45);
                }
                Function0 function019 = (Function0) rememberedValue45;
                PanelDivider.backHandler(false, function019, composer, 0, 1);
                boolean changedValue42 = composer.changedValue(screen);
                Object rememberedValue46 = composer.rememberedValue();
                if (changedValue42 || rememberedValue46 == empty) {
                    rememberedValue46 = new StateAction(screen, 11);
                    composer.updateRememberedValue(rememberedValue46);
                }
                // errorContent receives the same RoomAccessViewModel that the back callback uses.
                ResultUtil.errorContent(roomAccessViewModel, (Function0) rememberedValue46, composer, 0);
                composer.endReplaceGroup(false);
            } else if (screenState2 instanceof UpgradeScreen) {

                composer.startReplaceGroup(-1931485697);
                boolean changed11 = composer.changed(this);
                Object rememberedValue47 = composer.rememberedValue();
                if (changed11 || rememberedValue47 == empty) {
                    rememberedValue47 = new ActivityCallback(this, null, 8);
                    composer.updateRememberedValue(rememberedValue47);
                }
                DeviceUiKt.launchedEffectOneKey(composer, (Function2) rememberedValue47, Unit.INSTANCE);
                boolean changedValue43 = composer.changedValue(screen);
                Object rememberedValue48 = composer.rememberedValue();
                if (changedValue43 || rememberedValue48 == empty) {
                    rememberedValue48 = new StateAction(screen, 12);
                    composer.updateRememberedValue(rememberedValue48);
                }
                Function0 function020 = (Function0) rememberedValue48;
                PanelDivider.backHandler(false, function020, composer, 0, 1);
                boolean changedValue44 = composer.changedValue(screen);
                Object rememberedValue49 = composer.rememberedValue();
                if (changedValue44 || rememberedValue49 == empty) {
                    rememberedValue49 = new StateAction(screen, 13);
                    composer.updateRememberedValue(rememberedValue49);
                }
                UnsafeAccess.render((Function0) rememberedValue49, composer, 0);
                composer.endReplaceGroup(false);
            } else {

                composer.startReplaceGroup(1322901280);
                composer.endReplaceGroup(false);
                // Any ScreenState subtype not matched above reaches Failures.unreachable after an
                // empty group.
                Failures.unreachable();
                return;
            }
            // The startup loading (ConfigLoader 0): an update the store offers is prompted for.
            app.core.StartScreens.updatePrompt(this, activityLauncher, composer);
            // The app log's banner over every screen: what the app logs for the user shows there.
            app.core.ComposeHelpers.MessageBanner(app.core.LayoutModifier.INSTANCE, composer, 0);
            // Runs after the screen box closes. It receives the current lock Boolean, enter and
            // exit transitions from TransitionSpecs, and a content lambda over ContentLambda(3,
            // this).
            a_2.c((Boolean) lockState.getValue(), null, TransitionSpecs.enterTransition(null, 3), TransitionSpecs.exitTransition(null, 3), null, ComposeLambdas.composableLambda(-965265341, new ContentLambda(3, this), composer), composer, 200064, 18);
            composer.endReplaceGroup(true);
        }
        // On the normal exit path the restart group is closed and RecomposeBlock(this, i, 0) is
        // registered. The original flags i, not i2, are kept for the next restart.
        RestartScope recomposeScope3 = composer.endRestartGroup();
        if (recomposeScope3 != null) {
            recomposeScope3.block = new RecomposeBlock(this, i, 0);
        }
    }
}
