/*
 * Zero-argument callback that starts Google sign-in by one of two paths. With a non-blank client
 * id and a non-null activity, it records the current user's id and getGeneration(), calls
 * onSuccess, and launches a GoogleSignInTask in the given scope. With a blank id, it opens
 * ApiClient's OAuth URI in a VIEW intent and sends any launch error to onError and onFailure.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class GoogleSignInAction implements Function0 {
    public final Activity activity;
    public final Context context;
    public final Function1 onError;
    public final Function0 onFailure;
    public final Function0 onSuccess;
    public final CoroutineScope scope;
    public final String idToken;

    public GoogleSignInAction(Function1 $onError, Function0 $onSuccess, Activity $activity, CoroutineScope $scope, Context $context, String $idToken, Function0 $onFailure) {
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
        Function1 onError = this.onError;
        // Without a configured client id, sign-in falls back to the browser flow.
        if (!StringsKt.isBlank(str)) {
            Activity activity = this.activity;
            // A null activity ends the call without firing any callback, neither onSuccess nor
            // onError.
            if (activity != null) {
                ApiClient apiClient = ApiClient.INSTANCE;
                UserAccount v = ApiClient.currentUser();
                // With no signed-in user the account id is null, and the task receives it as null.
                String accountId = v != null ? v.id : null;
                long signInStamp = apiClient.getGeneration();
                // onSuccess fires before the task is launched, so this call says nothing about how
                // the task ends.
                this.onSuccess.invoke();
                GoogleSignInTask googleSignInTask = new GoogleSignInTask(onError, this.context, activity, accountId, signInStamp, this.idToken, this.onFailure, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, googleSignInTask);
            }
        } else {
            // onError gets null before the attempt and may get a message after it. onSuccess also
            // runs first, so a failed launch fires both onSuccess and onFailure.
            onError.invoke(null);
            this.onSuccess.invoke();
            Context context = this.context;
            String idToken = this.idToken;
            try {
                ApiClient apiClient2 = ApiClient.INSTANCE;
                Uri uri = ApiClient.buildOAuthUri("google", idToken);
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            // result is Unit on success or a Result.Failure wrapping the thrown exception; only
            // the failure gives a non-null error.
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                onError.invoke(error.getMessage());
                this.onFailure.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
