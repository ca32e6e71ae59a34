/*
 * One class stands in for many small lambdas. The one-argument invoke switches on kind and runs
 * one of eleven bodies, each reading its captured values from arg1, arg2 and arg3 with types fixed
 * for that kind. The two-argument invoke instead serves the restart block that renders an action
 * row again. Each case casts without checks, so the creator must pair a kind with arguments of the
 * expected types or a ClassCastException follows. Some bodies register lifecycle observers or
 * registry callbacks and return the disposer object; others update state holders, launch a
 * coroutine, map image states or build a WebView.
 */
package app.core;

import app.core.wq2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import coil3.compose.AsyncImagePainter$State$Error;
import coil3.compose.AsyncImagePainter$State$Loading;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/** Shared lambda implementation; {@code kind} selects which body runs. */
public final class DispatchingLambda implements Function1, Function2 {
    /**
     * Selects the case in invoke(Object): 0 to 9 have their own bodies, and any other value,
     * including the -1 set by the second constructor, builds the WebView.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * kind is the last parameter here, while the three captured values come first.
     */
    public DispatchingLambda(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /** Second role: renderActionRow's restart block, which composes it again with the same arguments. */
    public DispatchingLambda(String label, boolean isActionEnabled, boolean isSwitchToggle, Function1 onToggleChange, Function0 onClickWhenOff, Function0 onClickWhenOn, Function0 currentToggleState, Function1 onIconRightToCenter, ButtonColors colors, PaddingModifier outerModifier, int flags) {
        // The ten row arguments are packed into one Object array kept in arg1, and flags is boxed
        // into arg3 for invoke(Object, Object) to read back; kind is -1, so the one-argument
        // invoke would fall into the WebView default for this instance.
        this(new Object[] {label, isActionEnabled, isSwitchToggle, onToggleChange, onClickWhenOff, onClickWhenOn, currentToggleState, onIconRightToCenter, colors, outerModifier}, null, flags, -1);
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // This method does not look at kind and always treats arg1 as the packed array, so it
        // matches only instances built by the second constructor.
        Object[] a = (Object[]) arg1;
        // The boxed flags from arg3 get their lowest bit set by OR with 1 before
        // updateChangedFlags transforms them; for example, flags 6 become 7.
        ComposeHelpersKt.renderActionRow((String) a[0], (Boolean) a[1], (Boolean) a[2], (Function1) a[3], (Function0) a[4], (Function0) a[5], (Function0) a[6], (Function1) a[7], (ButtonColors) a[8], (PaddingModifier) a[9], (ComposerState) composer, UnsafeAccess.updateChangedFlags((Integer) arg3 | 1));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {

            /* Registers an observer and returns the handle that removes it. */
            case 0: {
                LifecycleOwner tc = (LifecycleOwner) arg1;
                PlayerViewModel vm1 = (PlayerViewModel) arg2;
                SettingsViewModel vm2 = (SettingsViewModel) arg3;
                // The adapter wraps both view models with variant 0, and the disposer returned
                // below is built with the same lifecycle owner and observer instance.
                final LifecycleObserverAdapter observer =
                        new LifecycleObserverAdapter(vm1, 0, vm2);
                tc.getLifecycle().addObserver(observer);
                return new ObserverDisposer(tc, 0, observer);
            }

            // Case 1 ignores its argument and forwards the captured context, device view model and
            // state holder to handlePermissionResult with true as the last argument.
            case 1: {
                Context ctx = (Context) arg1;
                DeviceListViewModel deviceVm = (DeviceListViewModel) arg2;
                wq2 stateHolder = (wq2) arg3;
                SettingsRow.handlePermissionResult(ctx, deviceVm, stateHolder, true);
                return Unit.INSTANCE;
            }

            case 2: {
                wq2 s0 = (wq2) arg1;
                wq2 s1 = (wq2) arg2;
                wq2 s2 = (wq2) arg3;
                // Case 2 receives the current offset: it resets s0 to false and s1 to NONE, then
                // stores in s2 a new PackedOffset built from the same packed long.
                PackedOffset current = (PackedOffset) arg;
                s0.setValue(Boolean.FALSE);
                s1.setValue(SwipeDirection.NONE);
                long packedValue = current.packed;
                s2.setValue(new PackedOffset(packedValue));
                return Unit.INSTANCE;
            }

            case 3: {
                LifecycleOwner tc = (LifecycleOwner) arg1;
                BleScanner bleMgr = (BleScanner) arg2;
                Context context = (Context) arg3;
                // Same pattern as case 0 but for the BLE scanner and context, using adapter
                // variant 2 and disposer variant 6.
                final LifecycleObserverAdapter observer = new LifecycleObserverAdapter(bleMgr, 2, context);
                tc.getLifecycle().addObserver(observer);
                return new ObserverDisposer(tc, 6, observer);
            }

            case 4: {
                CoroutineScope coroutineScope = (CoroutineScope) arg1;
                wq2 hsViewModel = (wq2) arg2;
                Emitter effectScope = (Emitter) arg3;
                SelectionValue selection = (SelectionValue) arg;
                {
                    SelectionValue effectiveRooms = selection;
                    // The holder is updated before the coroutine is launched, so it already shows
                    // the new selection when DeviceSyncCoroutine starts with that same value.
                    hsViewModel.setValue(effectiveRooms);
                    Coroutines.launch(coroutineScope, null, null,
                            new DeviceSyncCoroutine(effectScope, effectiveRooms, null, 1), 3);
                }
                return Unit.INSTANCE;
            }

            /* Runs the matching navigation when the clicked offset carries a TERMS or PRIVACY annotation. */
            case 5: {
                Text annotated = (Text) arg1;
                Function0 onNavigateToTerms = (Function0) arg2;
                Function0 onNavigateToPrivacy = (Function0) arg3;
                // The click offset is used as both ends of the range, so only annotations at that
                // single position count; the two checks are independent, so an offset carrying
                // both tags runs both navigations, TERMS first.
                int offset = (Integer) arg;
                if (CollectionsKt.firstOrNull(annotated.annotationsAt(offset, offset, "TERMS")) != null) {
                    onNavigateToTerms.invoke();
                }
                if (CollectionsKt.firstOrNull(annotated.annotationsAt(offset, offset, "PRIVACY")) != null) {
                    onNavigateToPrivacy.invoke();
                }
                return Unit.INSTANCE;
            }

            case 6: {
                CallbackRegistry registry = (CallbackRegistry) arg1;
                PassAuthViewModel passVm = (PassAuthViewModel) arg2;
                Activity bp = (Activity) arg3;
                // Case 6 adds a callback of variant 0 wrapping the pass view model, and returns a
                // disposer holding the registry, that callback and the activity.
                final RegisteredCallback callback = new RegisteredCallback(0, passVm);
                registry.add(callback);
                return new CallbackDisposer(registry, callback, bp, 0);
            }

            case 7: {
                CallbackRegistry registry = (CallbackRegistry) arg1;
                RoomAccessViewModel raVm = (RoomAccessViewModel) arg2;
                Activity bp = (Activity) arg3;
                // Case 7 follows case 6 with variant 1, and its disposer also keeps the room
                // access view model.
                final RegisteredCallback callback = new RegisteredCallback(1, raVm);
                registry.add(callback);
                return new ResultCallbackDisposer(registry, callback, bp, raVm, 1);
            }

            /* Adds one interval covering every item of the current list state. */
            case 8: {
                StateValue tabVm = (StateValue) arg1;
                CoroutineScope coroutineScope = (CoroutineScope) arg2;
                StateValue menuVm = (StateValue) arg3;
                ItemListBuilder tile = (ItemListBuilder) arg;
                // The item list is read once from the state when this body runs, and the same list
                // instance is captured by the key, content-type and item-content lambdas so the
                // indices they receive match it.
                final List items = ((ListUiState) tabVm.getValue()).items;
                final DispatchFunction2 key = new DispatchFunction2(
                        28);
                ListActionFunction contentType = new ListActionFunction(3, items);
                // One interval sized to the whole list; for example, 5 items add a single interval
                // of count 5.
                tile.intervals.addInterval(items.size(), new ItemInterval(
                        new KeyLambda(key, 9, items),
                        contentType,
                        new ComposableBlock(-632812321,
                                new ItemContentLambda(items, coroutineScope, menuVm, 4), true)
                ));
                return Unit.INSTANCE;
            }

            /* Replaces the painter of loading and error states when a replacement is given. */
            case 9: {
                PlaceholderImage loadingState = (PlaceholderImage) arg1;
                PlaceholderImage loadingAsError = (PlaceholderImage) arg2;
                PlaceholderImage errorState = (PlaceholderImage) arg3;
                // Loading with a loading placeholder becomes a new Loading holding it; Error whose
                // a_3.c is an EmptySourceError uses loadingAsError, any other Error uses
                // errorState; a null replacement returns the state unchanged, and every other
                // state type is returned as is.
                ImageState state = (ImageState) arg;
                {
                    if (state instanceof AsyncImagePainter$State$Loading) {
                        return (loadingState != null)
                                ? new AsyncImagePainter$State$Loading(loadingState)
                                : ((AsyncImagePainter$State$Loading) state);
                    }
                    if (state instanceof AsyncImagePainter$State$Error) {
                        AsyncImagePainter$State$Error err = (AsyncImagePainter$State$Error) state;
                        return (err.a_3.c instanceof EmptySourceError)
                                ? ((loadingAsError != null) ? AsyncImagePainter$State$Error.b(err, loadingAsError) : err)
                                : ((errorState != null) ? AsyncImagePainter$State$Error.b(err, errorState) : err);
                    }
                    return state;
                }
            }

            /* Creates and configures the WebView, then loads the URL. */
            default: {
                final wq2 webViewState = (wq2) arg1;
                final String url = (String) arg2;
                final wq2 isLoading = (wq2) arg3;
                final Context context = (Context) arg;
                WebView view = new WebView(context);
                // The view is stored in webViewState before it is configured and loads, so readers
                // of the holder can reach it from this point.
                webViewState.setValue(view);
                // -1 is MATCH_PARENT, so the view fills its parent in both directions.
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                view.setNestedScrollingEnabled(true);
                view.setOnTouchListener(new ScrollTouchListener(1));
                WebSettings settings = view.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                // Built-in zoom is turned on while the on-screen zoom buttons are hidden, so pinch
                // zoom works without extra controls.
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setSupportZoom(true);
                // The client receives the isLoading holder so it can report the loading state of
                // the page.
                view.setWebViewClient(new LoadingWebViewClient(isLoading, context, 1));
                view.setWebChromeClient(new WebChromeClient());
                // The URL is loaded last, so every setting and both clients apply to the first
                // load.
                view.loadUrl(url);
                return view;
            }
        }
    }
}
