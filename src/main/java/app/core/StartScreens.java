package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import com.segaiteam.sync.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The detour screens MainActivity shows over its main panels, each a column of the area's own
 * content and actions: settings, Bluetooth permissions, a message, and sign-in. Each screen's
 * done action leads back, as MainActivity passes it. Over them, the update prompt at start.
 */
public final class StartScreens {
    private StartScreens() {
    }

    /**
     * Settings: the app lock (the row switches AppLockManager's stored setting), the language (the
     * language route's page: the device's languages, the chosen one applied and kept by
     * LocaleDelegate), the location, this app's and the Bluetooth pages of the system settings and
     * the support mail (SettingsIntentAction 0, 2, 3 and its default kind), each under the label
     * block the code holds for it (ComposeLambdaDispatcher 28 and its default), and back.
     */
    public static void settings(Function0 onBack, ComposerState composer) {
        composer.startReplaceGroup(-1201);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        boolean locked = (Boolean) StateFactory.collectState(AppLockManager.lockEnabledState, composer).getValue();
        EffectHelpers.launchedEffect1(composer, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) ->
                AppLockManager.instance.refreshLockState(context, cont), Unit.INSTANCE);
        MutableState destination = rememberState(composer);
        column(composer, c -> {
            MaterialViews.text(StringResources.stringResource(destination.getValue() == LanguageDestination.INSTANCE
                    ? R.string.settings_language : R.string.app_name, c), null, c);
            if (destination.getValue() == LanguageDestination.INSTANCE) {
                LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                for (int i = 0; i < locales.size(); i++) {
                    Locale locale = locales.get(i);
                    button(() -> {
                        LocaleDelegate.requestedLocales = new AppLocales(new LocaleList(locale));
                        LocaleDelegate.refreshLocales();
                        destination.setValue(null);
                        return Unit.INSTANCE;
                    }, locale.getDisplayName(locale), c);
                }
            } else {
                MaterialViews.button(() -> BuildersKt.launch(DeviceUiKt.getOrCreateScope((LifecycleOwner) context), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, cont) -> AppLockManager.instance.setLockEnabled(context, !locked, cont)), null, true,
                        (Function2<ComposerState, Integer, Unit>) (c2, changed) -> {
                            MaterialViews.text(StringResources.stringResource(R.string.settings_app_lock, c2), null, c2);
                            androidx.compose.material3.d.a(locked, null, null, true, null, c2, 0, 0);
                            return Unit.INSTANCE;
                        }, c);
                button(() -> {
                    destination.setValue(new DispatchFunction2(22).invoke(new LinkScreenLambda(29).invoke(null, LanguageRoute.INSTANCE)));
                    return Unit.INSTANCE;
                }, StringResources.stringResource(R.string.settings_language, c), c);
                entry(R.string.settings_location, new SettingsIntentAction(context, 0), 28, c);
                entry(R.string.settings_app_details, new SettingsIntentAction(context, 2), 28, c);
                entry(R.string.settings_bluetooth, new SettingsIntentAction(context, 3), 28, c);
                entry(R.string.settings_support, new SettingsIntentAction(context, 6), 29, c);
            }
            button(onBack, StringResources.stringResource(R.string.common_back, c), c);
        });
        composer.endReplaceGroup();
    }

    /** A settings entry: its title and a button under the label block [labelBlock]. */
    static void entry(int title, Function0 onClick, int labelBlock, ComposerState composer) {
        MaterialViews.text(StringResources.stringResource(title, composer), null, composer);
        MaterialViews.button(onClick, null, true, new ComposeLambdaDispatcher(labelBlock), composer);
    }

    /**
     * The startup loading (ConfigLoader 0): when the store offers a newer version, the update
     * prompt. Update starts the store's update flow through the activity's launcher (MultiTask 0);
     * when that flow can't start, the store's page is offered (ActionTask 2). Later holds the
     * prompt back (UpdateCheckPolicy.remindLater).
     */
    public static void updatePrompt(Activity activity, ActivityResultLauncher launcher, ComposerState composer) {
        composer.startReplaceGroup(-1205);
        MutableState update = rememberState(composer);
        EffectHelpers.launchedEffect1(composer, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) ->
                new ConfigLoader(0, activity, update).run(cont), Unit.INSTANCE);
        Object offered = update.getValue();
        Function0 later = () -> {
            update.setValue(null);
            return BuildersKt.launch(DeviceUiKt.getOrCreateScope((LifecycleOwner) activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, cont) -> UpdateCheckPolicy.instance.remindLater(activity, cont));
        };
        if (offered instanceof Config) {
            Function0 updateNow = () -> new MultiTask(activity, update, new PermissionLauncher(launcher), new LaunchOptions(1), 0).invoke(offered);
            UiKit.AlertDialog(later, dialogButton(updateNow, ComposeHelpersKt.composableLambdaS), null, dialogButton(later, ComposeHelpersKt.composableLambdaT),
                    null, ComposeHelpersKt.composableLambdaU, ComposeHelpersKt.composableLambdaV, 0L, 0L, 0L, 0L, null, composer, 0, 0, 0);
        } else if (offered == ConsentStatus.ACCEPTED) {
            Function0 cancel = () -> {
                update.setValue(null);
                return Unit.INSTANCE;
            };
            UiKit.AlertDialog(cancel, dialogButton(new ActionTask(null, activity, (WritableState) update, 2), DeviceUiKt.lambdaDeviceTile), null,
                    dialogButton(cancel, DeviceUiKt.lambdaAccountMenu), null, ComposeHelpersKt.composableLambdaU, null, 0L, 0L, 0L, 0L, null, composer, 0, 0, 0);
        }
        composer.endReplaceGroup();
    }

    /**
     * Bluetooth permissions: starting the scan asks Android for the permissions still missing;
     * with all of them granted it is done. The Bluetooth settings are one step away.
     */
    public static void permission(Function0 onDone, ComposerState composer) {
        composer.startReplaceGroup(-1202);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        Function0 startScan = () -> {
            BlePermissionState state = BlePermissions.INSTANCE.check(context, Build.VERSION.SDK_INT);
            if (state instanceof PermissionsMissing && context instanceof Activity) {
                ((Activity) context).requestPermissions(((PermissionsMissing) state).getPermissions().toArray(new String[0]), 0);
            } else {
                onDone.invoke();
            }
            return Unit.INSTANCE;
        };
        column(composer, c -> {
            button(startScan, StringResources.stringResource(R.string.permission_start_scan, c), c);
            button(new SettingsIntentAction(context, 3), StringResources.stringResource(R.string.bluetooth_go_settings, c), c);
        });
        composer.endReplaceGroup();
    }

    /** A message from the main panels, and OK to go back. */
    public static void message(String message, Function0 onDone, ComposerState composer) {
        composer.startReplaceGroup(-1203);
        column(composer, c -> {
            MaterialViews.text(message, null, c);
            button(onDone, StringResources.stringResource(R.string.common_ok, c), c);
        });
        composer.endReplaceGroup();
    }

    /**
     * Sign-in: without an account, the account screen's sign-in form (DeviceUiKt.AccountMenu) and a
     * guest sign-in (StartActions.signInAsGuest), done once a session is held; with one, who is
     * signed in, and OK.
     */
    public static void signIn(Function0 onDone, ComposerState composer) {
        composer.startReplaceGroup(-1204);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        AuthState state = (AuthState) StateFactory.collectState(ApiClient.stateView, composer).getValue();
        UserAccount user = state.getUser();
        column(composer, c -> {
            if (user != null) {
                // A guest account is not a usable one (no email of its own).
                if (!ApiClient.hasUsableAccount()) {
                    MaterialViews.text(StringResources.stringResource(R.string.login_anonymous_signed_in, c), null, c);
                } else {
                    MaterialViews.text(StringResources.stringResource(R.string.login_signed_in, c), null, c);
                    MaterialViews.text(user.email, null, c);
                }
                button(onDone, StringResources.stringResource(R.string.common_ok, c), c);
            } else {
                if (state.getLoading()) {
                    MaterialViews.progress(null, c);
                } else {
                    button(() -> {
                        StartActions.signInAsGuest((LifecycleOwner) context, onDone);
                        return Unit.INSTANCE;
                    }, StringResources.stringResource(R.string.login_anonymous_account, c), c);
                }
                // Then the account screen's sign-in form (AccountContent, not signed in), which fills
                // what room is left; its back is the activity's.
                DeviceUiKt.AccountMenu(() -> {
                    ((ComponentActivity) context).getOnBackPressedDispatcher().onBackPressed();
                    return Unit.INSTANCE;
                }, onDone, c, 0);
            }
        });
        composer.endReplaceGroup();
    }

    static MutableState rememberState(ComposerState composer) {
        Object state = composer.rememberedValue();
        if (state == EmptySlot.INSTANCE) {
            state = StateFactory.mutableState(null, null);
            composer.updateRememberedValue(state);
        }
        return (MutableState) state;
    }

    /** A dialog's button: onClick, under the label block [label]. */
    static Function2<ComposerState, Integer, Unit> dialogButton(Function0 onClick, Object label) {
        return (c, changed) -> {
            MaterialViews.button(onClick, null, true, label, c);
            return Unit.INSTANCE;
        };
    }

    interface Content {
        void emit(ComposerState composer);
    }

    static void column(ComposerState composer, Content content) {
        ViewNodes.layout(composer, AxisPolicy.column(null, null), null, (Function2<ComposerState, Integer, Unit>) (c, changed) -> {
            content.emit(c);
            return Unit.INSTANCE;
        });
    }

    static void button(Function0 onClick, String label, ComposerState composer) {
        MaterialViews.button(onClick, null, true, (Function2<ComposerState, Integer, Unit>) (c, changed) -> {
            MaterialViews.text(label, null, c);
            return Unit.INSTANCE;
        }, composer);
    }
}
