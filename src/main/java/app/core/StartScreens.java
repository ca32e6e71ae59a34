package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import com.segaiteam.sync.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The detour screens MainActivity shows over its main panels, each a column of the area's own
 * content and actions: settings (the app's page of the system settings), Bluetooth
 * permissions, a message, and sign-in. Each screen's done action leads back, as MainActivity passes it.
 */
public final class StartScreens {
    private StartScreens() {
    }

    /** Settings: the app's own page of the system settings (SettingsIntentAction 2), and back. */
    public static void settings(Function0 onBack, ComposerState composer) {
        composer.startReplaceGroup(-1201);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        column(composer, c -> {
            MaterialViews.text(StringResources.stringResource(R.string.app_name, c), null, c);
            button(new SettingsIntentAction(context, 2), StringResources.stringResource(R.string.bluetooth_go_settings, c), c);
            button(onBack, StringResources.stringResource(R.string.common_back, c), c);
        });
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
                // The account screen's sign-in form (AccountContent, not signed in); its back is the
                // activity's.
                DeviceUiKt.AccountMenu(() -> {
                    ((ComponentActivity) context).getOnBackPressedDispatcher().onBackPressed();
                    return Unit.INSTANCE;
                }, onDone, c, 0);
                if (state.getLoading()) {
                    MaterialViews.progress(null, c);
                } else {
                    button(() -> {
                        StartActions.signInAsGuest((LifecycleOwner) context, onDone);
                        return Unit.INSTANCE;
                    }, StringResources.stringResource(R.string.login_anonymous_account, c), c);
                }
            }
        });
        composer.endReplaceGroup();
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
