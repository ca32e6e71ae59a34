package app.core;

import android.app.PendingIntent;

// Stand-in for Play services' BeginSignInResult: the pending intent of the sign-in UI.
public final class SignInFlow {
    public final PendingIntent pendingIntent;

    public SignInFlow(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
