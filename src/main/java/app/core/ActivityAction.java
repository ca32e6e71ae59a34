package app.core;

import com.nornerix.app.MainActivity;
import com.segaiteam.sync.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0: the lock overlay's unlock button (ContentLambda kind 3). It shows the biometric prompt
 * over MainActivity; a success unlocks the app (DispatchFunction's default branch), while a
 * failed attempt or a cancel keeps the lock and the overlay.
 */
public final class ActivityAction implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public ActivityAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        BiometricFragment fragment = new BiometricFragment();
        this.activity.fragmentManager.add(fragment, "androidx.biometric.BiometricFragment");
        fragment.viewModel.promptInfo = new PairHolder(this.activity.getString(R.string.app_name), null);
        fragment.viewModel.clientCallback = new AuthCallback() {
            @Override
            public void onAuthenticationSucceeded(AuthResult result) {
                new DispatchFunction(29).invoke();
            }
        };
        fragment.authenticate();
        return Unit.INSTANCE;
    }
}
