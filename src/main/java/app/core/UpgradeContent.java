package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * MainActivity's upgrade screen (UnsafeAccess.render): the account area's UpgradePrompt for the
 * signed-in guest account, with the email and password it edits held here. Upgrading asks the
 * backend (StartActions.upgrade) and is done once the code is sent; a provider opens its sign-in
 * page in the browser, whose link comes back to MainActivity.
 */
public final class UpgradeContent {
    private UpgradeContent() {
    }

    public static void render(Function0 onDone, ComposerState composer) {
        composer.startReplaceGroup(-1205);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        Object email = composer.rememberedValue();
        if (email == ComposerDefaults.EMPTY) {
            email = StateFactory.mutableState("", StatePolicies.STRUCTURAL);
            composer.updateRememberedValue(email);
        }
        Object password = composer.rememberedValue();
        if (password == ComposerDefaults.EMPTY) {
            password = StateFactory.mutableState("", StatePolicies.STRUCTURAL);
            composer.updateRememberedValue(password);
        }
        MutableValue emailState = (MutableValue) email;
        MutableValue passwordState = (MutableValue) password;
        AuthState state = (AuthState) StateFactory.collectState(ApiClient.stateView, composer).getValue();
        DeviceUiKt.UpgradePrompt((String) emailState.getValue(), (String) passwordState.getValue(), state.getLoading(),
                state.getError(),
                (Function1) value -> {
                    emailState.setValue(value);
                    return Unit.INSTANCE;
                },
                (Function1) value -> {
                    passwordState.setValue(value);
                    return Unit.INSTANCE;
                },
                (Function1) provider -> {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, ApiClient.INSTANCE.buildOAuthUri((String) provider, null)));
                    return Unit.INSTANCE;
                },
                () -> {
                    StartActions.upgrade((LifecycleOwner) context, (String) emailState.getValue(),
                            (String) passwordState.getValue(), onDone);
                    return Unit.INSTANCE;
                }, composer, 0);
        composer.endReplaceGroup();
    }
}
