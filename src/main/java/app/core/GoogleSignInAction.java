package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class GoogleSignInAction implements Function0 {
    public final Activity activity;
    public final Context context;
    public final ErrorCallback onError;
    public final Function0 onFailure;
    public final Function0 onSuccess;
    public final CoroutineScope scope;
    public final String idToken;

    public GoogleSignInAction(ErrorCallback $onError, Function0 $onSuccess, Activity $activity, CoroutineScope $scope, Context $context, String $idToken, Function0 $onFailure) {
        this.onError = $onError;
        this.onSuccess = $onSuccess;
        this.activity = $activity;
        this.scope = $scope;
        this.context = $context;
        this.idToken = $idToken;
        this.onFailure = $onFailure;
    }

    @Override
    public final Object invoke() {
        Object result;
        String str = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
        ErrorCallback onError = this.onError;
        // Without a configured client id, sign-in falls back to the browser flow.
        if (!StringChecks.isBlank(str)) {
            Activity activity = this.activity;
            // With no activity nothing runs at all; onSuccess, onError and the task are all
            // skipped.
            if (activity != null) {
                AuthManager authManager = AuthManager.INSTANCE;
                UserAccount v = AuthManager.currentAccount();
                String accountId = v != null ? v.id : null;
                // Account id and stamp are read before launch, so the task sees the state at tap
                // time; accountId is null when no account is signed in.
                long signInStamp = AuthManager.signInStamp;
                // onSuccess fires before the sign-in task starts, not after it completes.
                this.onSuccess.invoke();
                GoogleSignInTask googleSignInTask = new GoogleSignInTask(onError, this.context, activity, accountId, signInStamp, this.idToken, this.onFailure, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, googleSignInTask);
            }
        } else {
            // Clears any earlier error before trying the browser flow.
            onError.invoke(null);
            this.onSuccess.invoke();
            Context context = this.context;
            String idToken = this.idToken;
            // Any Throwable from building the URI or starting the activity becomes a FailureResult
            // and is reported through onError and onFailure. onSuccess has already run by then.
            try {
                AuthManager authManager2 = AuthManager.INSTANCE;
                Uri uri = AuthManager.buildSignInUri("google", idToken);
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = new FailureResult(e);
            }
            Throwable error = Results.exceptionOrNull(result);
            if (error != null) {
                onError.invoke(error.getMessage());
                this.onFailure.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
