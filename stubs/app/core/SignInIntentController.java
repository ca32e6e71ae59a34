package app.core;

import android.content.Context;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import java.util.concurrent.Executor;

// Stand-in for androidx.credentials' Play services "get sign-in intent" controller (Sign in with
// Google's button flow): as SignInController, under its own name.
public class SignInIntentController extends SignInController {
    public SignInIntentController(Context context, Executor executor,
            CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        super(context, executor, callback);
    }
}
