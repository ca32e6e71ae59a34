/*
 * Holds four captured values and runs one body per kind when invoked. The bodies are: launching a
 * consent check; filling a lazy list from two permission lists; registering a Bluetooth lifecycle
 * observer; starting the hidden sign-in activity; filling a list with history groups; building a
 * WebView for a policy page; and reacting to a sheet state. The constructors place arguments into
 * slots in different orders, so a caller must use the order the matching case reads.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.credentials.CredentialManagerCallback;
import androidx.lifecycle.LifecycleOwner;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.nornerix.app.browser.model.HistoryGroup;
import com.nornerix.app.browser.model.HistoryItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Function1 that runs one of several unrelated bodies chosen by kind. Each body casts arg1 to arg4
 * and the invoke argument to the types that kind expects, so a mismatched constructor call only
 * fails with ClassCastException when invoked.
 */
public final class MultiTask implements Function1 {

    // Selects which of the bundled lambda bodies invoke() runs.
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Fixes kind 2 and stores the arguments in slot order arg1 to arg4, which is the order case 2
     * reads them.
     */
    public MultiTask(LifecycleOwner context, Context appContext, DeviceListViewModel viewModel, MutableBooleanState registered) {
        kind = 2;
        this.arg1 = context;
        this.arg2 = appContext;
        this.arg3 = viewModel;
        this.arg4 = registered;
    }

    /**
     * Fixes kind 5; the first parameter goes to arg4 and the other three to arg1 to arg3, matching
     * the reads in case 5.
     */
    public MultiTask(MutableState registered, PolicyDocument type, MutableState loading, Context context) {
        kind = 5;
        this.arg4 = registered;
        this.arg1 = type;
        this.arg2 = loading;
        this.arg3 = context;
    }

    /**
     * second is stored in arg4, and third and fourth shift to arg2 and arg3. Case 0 therefore
     * expects (activity, registered state, launcher, options).
     */
    public MultiTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.arg1 = first;
        this.arg4 = second;
        this.arg2 = third;
        this.arg3 = fourth;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                MutableBooleanState registered = (MutableBooleanState) arg4;
                PermissionLauncher permissionLauncher = (PermissionLauncher) arg2;
                LaunchOptions options = (LaunchOptions) arg3;
                Activity activity = (Activity) arg1;
                Config config = (Config) value;

                config.getClass();
                // The previous status is cleared to null before the launcher is tried, so it stays
                // null unless the fallback below sets it.
                registered.setValue(null);

                // Without an activity, or when the launcher does not handle it, fall back to the accepted state.
                if (activity == null || !permissionLauncher.check(activity, config, options)) {
                    registered.setValue(ConsentStatus.ACCEPTED);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ArrayList blePermissionsGranted = (ArrayList) arg1;
                ArrayList bleScanningHandler = (ArrayList) arg4;
                PermissionStyle connection = (PermissionStyle) arg2;
                Function1 session = (Function1) arg3;
                ListScope factory = (ListScope) value;

                factory.getClass();
                // First list: the item count, a key lambda, a content-type function and the
                // composable content are passed together to items for blePermissionsGranted.
                DispatchFunction2 dispatchFunction2 = new DispatchFunction2(8);
                int size = blePermissionsGranted.size();
                KeyLambda keyLambda = new KeyLambda(dispatchFunction2, 17, blePermissionsGranted);
                ListActionFunction groupKey = new ListActionFunction(4, blePermissionsGranted);
                ItemContentLambda block = new ItemContentLambda(blePermissionsGranted, connection, session, 1);
                ComposableLambda itemsLambda = new ComposableLambda(699646206, block, true);
                factory.items(size, keyLambda, groupKey, itemsLambda);

                // The separator item appears only when both lists are non-empty, so it always sits
                // between two populated sections.
                if (!bleScanningHandler.isEmpty() && !blePermissionsGranted.isEmpty()) {
                    DispatchFunction2 underscore = new DispatchFunction2(9);
                    PermissionContent condition = new PermissionContent(connection, 1);
                    ListScope.item(factory, underscore, new ComposableLambda(1869660521, condition, true));
                }

                // Second list: the same four-part items call, now built over bleScanningHandler,
                // is emitted after the first list and any separator.
                DispatchFunction2 permissionsGranted = new DispatchFunction2(10);
                int scanningHandler = bleScanningHandler.size();
                KeyLambda bluetoothScanningManager = new KeyLambda(permissionsGranted, 18, bleScanningHandler);
                ListActionFunction permissionHandler = new ListActionFunction(5, bleScanningHandler);
                ItemContentLambda bluetoothAvailable = new ItemContentLambda(bleScanningHandler, connection, session, 0);
                ComposableLambda bleEnablePermissions = new ComposableLambda(699646206, bluetoothAvailable, true);
                factory.items(scanningHandler, bluetoothScanningManager, permissionHandler, bleEnablePermissions);
                return Unit.INSTANCE;
            }
            case 2: {
                LifecycleOwner context = (LifecycleOwner) arg1;
                Context appContext = (Context) arg2;
                DeviceListViewModel viewModel = (DeviceListViewModel) arg3;
                MutableBooleanState registered = (MutableBooleanState) arg4;
                DisposableEffectScope pushSubscriber = (DisposableEffectScope) value;

                pushSubscriber.getClass();
                BluetoothReceiver bluetoothReceiver = new BluetoothReceiver(appContext, viewModel, registered);
                // The receiver is attached to the owner's lifecycle. The returned ObserverDisposer
                // holds that owner and receiver, and it is the result the disposable effect keeps.
                context.getLifecycle().addObserver(bluetoothReceiver);
                return new ObserverDisposer(context, 3, bluetoothReceiver);
            }
            case 3: {
                CancellationSignal cancellationSignal = (CancellationSignal) arg1;
                SignInController request = (SignInController) arg4;
                Context context = request.context;
                Executor executor = (Executor) arg2;
                CredentialManagerCallback callback = (CredentialManagerCallback) arg3;
                PendingIntentHolder signInFlow1 = (PendingIntentHolder) value;

                CredentialProviderPlayServicesImpl.Companion.getClass();
                // Cancellation is checked before launching and again in the catch, so a cancelled
                // request neither starts the activity nor reports a failure.
                if (!CancellationChecks.isCancelled(cancellationSignal)) {
                    Intent intent = new Intent(context, HiddenActivity.class);
                    // The intent carries request.source's result receiver tagged BEGIN_SIGN_IN,
                    // plus the pending intent taken from the invoke argument.
                    HiddenActivityIntents.putResultReceiver(request.source, intent, "BEGIN_SIGN_IN");
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", signInFlow1.pendingIntent);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        CredentialProviderPlayServicesImpl.Companion.getClass();
                        if (!CancellationChecks.isCancelled(cancellationSignal)) {
                            // A failed startActivity is reported to the callback through the
                            // executor rather than on the calling thread.
                            SignInFailure signInFailure = new SignInFailure(callback, 7);
                            executor.execute(signInFailure);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                List list = (List) arg1;
                BrowserTheme tracker = (BrowserTheme) arg4;
                Function1 callbackObj1 = (Function1) arg2;
                Function1 callbackObj2 = (Function1) arg3;
                ItemListBuilder list1 = (ItemListBuilder) value;
                list1.getClass();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    HistoryGroup group = (HistoryGroup) iterator.next();
                    // Groups with no items are skipped entirely, with no header. The header key is
                    // "header_" plus the group id, so group ids must differ for the keys to stay
                    // distinct.
                    if (!group.getItems().isEmpty()) {
                        String headerKey = ("header_" + group.getId());
                        PanelValueHandler panelValueHandler = new PanelValueHandler(tracker, 1, group);
                        ItemListBuilder.item(list1, headerKey, new ComposableLambda(731824613, panelValueHandler, true), 2);
                        List<HistoryItem> groupItems = group.getItems();
                        DispatchFunction2 dispatchFunction2 = new DispatchFunction2(17);
                        int size = groupItems.size();
                        KeyLambda keyLambda = new KeyLambda(dispatchFunction2, 26, groupItems);
                        ListActionFunction listActionFunction = new ListActionFunction(2, groupItems);
                        GroupItemsLambda itemsLambda = new GroupItemsLambda(groupItems, callbackObj1, callbackObj2, tracker);
                        ComposableLambda composableLambda = new ComposableLambda(-632812321, itemsLambda, true);
                        // Group items bypass the item helper and are appended directly as one
                        // interval of size entries to list1.intervals.
                        list1.intervals.addInterval(size, new ItemInterval(keyLambda, listActionFunction, composableLambda));
                    }
                }
                // A trailing item with a null key and empty content is added after all groups,
                // even when no group produced anything.
                ItemListBuilder.item(list1, null, ComposableHolder.EMPTY, 3);
                return Unit.INSTANCE;
            }
            case 5: {
                MutableBooleanState viewRef = (MutableBooleanState) arg4;
                PolicyDocument type = (PolicyDocument) arg1;
                MutableBooleanState isPageLoading = (MutableBooleanState) arg2;
                Context context = (Context) arg3;
                Context ctx = (Context) value;

                ctx.getClass();
                final WebView webView = new WebView(ctx);
                // The WebView is published to viewRef before it is configured, so holders of the
                // state see it from this point on.
                viewRef.setValue(webView);

                webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                webView.setNestedScrollingEnabled(true);

                webView.setOnTouchListener(new ScrollTouchListener(0));

                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setSupportZoom(true);
                settings.setAllowFileAccess(true);
                settings.setAllowContentAccess(true);

                webView.setBackgroundColor(ViewFocusUtil.toColorInt(ColorTokens.BACKGROUND));
                // The view starts fully transparent over the background color, and it is given a
                // LoadingWebViewClient that holds the page-loading state and context.
                webView.setAlpha(0f);

                webView.setWebViewClient(new LoadingWebViewClient(isPageLoading, context, 0));
                webView.setWebChromeClient(new WebChromeClient());

                String url;
                // Only USER_AGREEMENT and PRIVACY_POLICY map to bundled asset pages. Any other
                // type calls Failures.fail() and returns null without loading, while the WebView
                // is already stored in viewRef.
                if (type.equals(PolicyDocument.USER_AGREEMENT)) {
                    url = "file:///android_asset/policies/app_user_agreement.html";
                } else if (type.equals(PolicyDocument.PRIVACY_POLICY)) {
                    url = "file:///android_asset/policies/app_privacy_policy.html";
                } else {
                    Failures.fail();
                    return null;
                }
                webView.loadUrl(url);
                return webView;
            }
            default: {
                CoroutineScope appScope = (CoroutineScope) arg1;
                MutableBooleanState selectedValue = (MutableBooleanState) arg4;
                MutableBooleanState searchStore = (MutableBooleanState) arg2;
                MutableBooleanState dismissalGuard = (MutableBooleanState) arg3;
                SheetState sheetState = (SheetState) value;
                sheetState.getClass();
                // The selected value is copied from the sheet state and the search text is cleared
                // to an empty string on every call.
                selectedValue.setValue(sheetState.value);
                searchStore.setValue("");
                // A dismissed sheet only sets the guard to true. Otherwise, ShowSheetAction is
                // launched in appScope with the default start and an empty context.
                if (sheetState.dismissed) {
                    dismissalGuard.setValue(Boolean.TRUE);
                } else {
                    BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowSheetAction(10, null, sheetState));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
