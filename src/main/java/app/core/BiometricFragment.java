/*
 * Drives the platform BiometricPrompt from state kept in a shared ObservableViewModel. onCreate
 * gets that view model from the host activity's store and observes six LiveData fields, creating
 * each one if it is absent. authenticate builds and shows the prompt with an optional crypto
 * object and a cancellation signal stored in the view model. Errors and device-credential results
 * come back as runnables posted on the view model's executor, and dismissDialogAndDelay then
 * closes the fingerprint dialog and this fragment. sendError and the success path of
 * onActivityResult clear awaitingResult before posting, so a second call for the same prompt posts
 * nothing.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.security.identity.IdentityCredential;
import android.text.TextUtils;

import java.security.Signature;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import androidx.lifecycle.MutableLiveData;

public class BiometricFragment extends BaseFragment {

    /**
     * Set only in onCreate; every other method dereferences it, so they rely on onCreate having
     * run with a host activity.
     */
    public ObservableViewModel viewModel;

    /**
     * Runs the delayed DelayedShowRunnable posts from onResume and dismissDialogAndDelay on the
     * main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a host activity onCreate returns here, and viewModel stays null.
        if (this.getHostActivity() == null) return;
        HostActivity activity = this.getHostActivity();
        ViewModelProvider provider =
                new ViewModelProvider(
                                activity.getViewModelStore(),
                                activity.getDefaultFactory(),
                                activity.getDefaultExtras());
        // The key joins the default-key prefix with the class's qualified name, so the fragment
        // gets the instance the activity store keeps under that key; a class with no qualified
        // name falls through to the illegalArgument failure.
        ClassRef modelClass = ClassRefs.of(ObservableViewModel.class);
        String qualifiedName = modelClass.qualifiedName();
        if (qualifiedName != null) {
            ObservableViewModel model = (ObservableViewModel) provider.get(
                    modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            this.viewModel = model;
            // Each LiveData is created only if absent, so a view model that outlives the fragment
            // keeps its data, and the new fragment simply observes it again with itself as
            // lifecycle owner.
            if (model.successFlow == null) {
                model.successFlow = new MutableLiveData();
            }
            model.successFlow.observe(this, new PromptObserver(this, 0));
            if (viewModel.detailsData == null) {
                viewModel.detailsData = new MutableLiveData();
            }
            viewModel.detailsData.observe(this, new ErrorHandler(this, 0));
            if (viewModel.alertState == null) {
                viewModel.alertState = new MutableLiveData();
            }
            viewModel.alertState.observe(this, new ErrorObserver(8, this));
            if (viewModel.loadingEvent == null) {
                viewModel.loadingEvent = new MutableLiveData();
            }
            viewModel.loadingEvent.observe(this, new SignalHolder(6, this));
            if (viewModel.loadingStateFlow == null) {
                viewModel.loadingStateFlow = new MutableLiveData();
            }
            viewModel.loadingStateFlow.observe(this, new PromptObserver(this, 1));
            if (viewModel.loadingData == null) {
                viewModel.loadingData = new MutableLiveData();
            }
            viewModel.loadingData.observe(this, new ErrorHandler(this, 1));
            return;
        }
        Failures.illegalArgument("Local and anonymous classes can not be ViewModels");
    }


    @Override
    public final void onResume() {
        called = true;
        // Acts only on API 29 with prompt info set: the ternary gives 32783, whose 0x8000 bit is
        // set, or 0, so the test is the same as promptInfo != null. ignoringCancel makes
        // cancelAuthentication drop cancels other than type 3, and mode 2 runs 250 ms later.
        if (Build.VERSION.SDK_INT == 29) {
            ObservableViewModel viewModel = this.viewModel;
            if (((viewModel.promptInfo != null ? 32783 : 0) & 0x8000) != 0) {
                viewModel.ignoringCancel = true;
                DelayedShowRunnable runnable =
                        new DelayedShowRunnable(
                                viewModel,
                                2);
                mainHandler.postDelayed(runnable, 250L);
            }
        }
    }

    @Override
    public final void onPause() {
        called = true;
    }

    public final void cancelAuthentication(int type) {
        // Type 3 cancels even while ignoringCancel is set; any other type is ignored during that
        // window.
        if (type == 3 || !this.viewModel.ignoringCancel) {
            this.logDeviceInfo();
            ObservableViewModel viewModel = this.viewModel;
            // The holder is created lazily; its value is the CancellationSignal that authenticate
            // stored.
            if (viewModel.cancellationSignalProvider == null) {
                viewModel.cancellationSignalProvider = new SignalHolder(7);
            }
            SignalHolder provider = viewModel.cancellationSignalProvider;
            CancellationSignal signal = (CancellationSignal) provider.value;
            if (signal != null) {
                try {
                    CancellationHelper.cancel(signal);
                } catch (NullPointerException e) {
                    // a failing cancellation is ignored
                }
                // Clearing the value makes the next authenticate create a new signal, because
                // authenticate only creates one when the value is null.
                provider.value = null;
            }
        }
    }

    /**
     * Clears promptShowing so authenticate can show a prompt again. It then closes any fingerprint
     * dialog and removes this fragment unless a device credential confirmation is running. On
     * listed API 29 models it also sets delayingPrompt and posts mode 1 after 0x258, which is 600
     * ms.
     */
    public final void dismissDialogAndDelay() {
        ObservableViewModel viewModel = this.viewModel;
        viewModel.promptShowing = false;
        viewModel.promptShowing = false;
        if (this.isAdded()) {
            FragmentManager manager = this.getParentFragmentManager();
            FingerprintFragment fragment =
                    (FingerprintFragment) manager
                            .findFragmentByTag(
                                    "androidx.biometric.FingerprintDialogFragment");
            if (fragment != null) {
                // A dialog that is added dismisses itself; one that is found but not added is
                // removed through a transaction committed with true.
                if (fragment.isAdded())
                    fragment.dismissFragment(false);
                else {
                    FragmentTransactionRecord transaction = new FragmentTransactionRecord(manager);
                    transaction.remove(fragment);
                    transaction.commit(true);
                }
            }
        }
        // While a device credential confirmation runs, the fragment stays attached, so
        // onActivityResult can still receive request 1.
        if (!this.viewModel.confirmingDeviceCredential && this.isAdded()) {
            FragmentManager manager = this.getParentFragmentManager();
            FragmentTransactionRecord transaction = new FragmentTransactionRecord(manager);
            transaction.remove(BiometricFragment.this);
            transaction.commit(true);
        }
        Context applicationContext = this
                .getContext();
        if (applicationContext != null) {
            String string = Build.MODEL;
            if (Build.VERSION.SDK_INT == 29
                    && string != null) {
                String[] models = applicationContext.getResources()
                        .getStringArray(
                                com.segaiteam.sync.R.array.delay_showing_prompt_models);
                // Build.MODEL must equal an entry of the delay_showing_prompt_models array
                // exactly; the first match posts the delay and ends the method.
                for (int index = 0; index < models.length; ++index) {
                    if (string.equals(models[index])) {
                        ObservableViewModel delayedModel = this.viewModel;
                        delayedModel.delayingPrompt = true;
                        DelayedShowRunnable delayedShowRunnable =
                                new DelayedShowRunnable(
                                        delayedModel,
                                        1);
                        this.mainHandler.postDelayed(delayedShowRunnable, 0x258);
                        return;
                    }
                }
            }
        }
    }

    public final void logDeviceInfo() {
        if (this.getHostActivity() != null && this.viewModel.cryptoObject != null) {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
        }
    }

    public final void sendError(int type, CharSequence message) {
        // The error is posted on the view model's executor, or on MainExecutor(1) when none is
        // set, and only while a result is awaited and no device credential confirmation runs.
        // Dismissal happens in every case.
        if (!viewModel.confirmingDeviceCredential && viewModel.awaitingResult) {
            viewModel.awaitingResult = false;
            Executor val = viewModel.executor;
            if (val == null)
                val = new MainExecutor(1);
            val.execute(new ErrorCallbackRunnable(this, type, message));
        }
        this.dismissDialogAndDelay();
    }

    public final void authenticate() {
        // Returns while a prompt is showing, so repeated calls before dismissDialogAndDelay do
        // nothing. Both flags are raised before the builder is made, so a failure later still
        // counts as a shown prompt that is awaiting a result.
        if (viewModel.promptShowing || this.getContext() == null) return;
        viewModel.promptShowing = true;
        viewModel.awaitingResult = true;
        this.logDeviceInfo();
        BiometricPrompt.Builder builder =
                BiometricBuilderHelper
                        .createBuilder(
                                this.requireContext().getApplicationContext());
        // The first value of promptInfo is the title and the second is the subtitle; each is set
        // on the builder only when it is non-null.
        PairHolder promptInfo = this.viewModel.promptInfo;
        BiometricPrompt.CryptoObject crypto = null;
        CharSequence title =
                (promptInfo
                        == null)
                        ? null
                        : (CharSequence) promptInfo.first;
        CharSequence subtitle =
                (promptInfo == null)
                        ? null
                        : (CharSequence) promptInfo.second;
        if (title != null) {
            BiometricBuilderHelper.setTitle(builder, title);
        }
        if (subtitle != null) {
            BiometricBuilderHelper.setSubtitle(
                    builder,
                    subtitle);
        }
        String description =
                (this.viewModel.promptInfo == null) ? null : "";
        if (!TextUtils.isEmpty(description)) {
            Executor executor =
                    viewModel.executor;
            if (executor == null)
                executor = new MainExecutor(1);
            if (viewModel.negativeButtonListener == null)
                viewModel.negativeButtonListener = new ButtonCallback(this.viewModel);
            ButtonCallback dialogButtonClickListener =
                    viewModel.negativeButtonListener;
            BiometricBuilderHelper.setNegativeButton(builder, description, executor, dialogButtonClickListener);
        }
        PairHolder confirmationInfo = this.viewModel.promptInfo;
        BiometricPromptCompat
                .setConfirmationRequired(builder, true);
        // authenticator flags; 0x8000 marks the device credential
        int authenticators =
                (this.viewModel.promptInfo == null) ? 0 : 32783;
        // API 30 and above take the flag set directly. Older levels only learn whether bit 0x8000
        // is present: 32783 & 32768 is nonzero, so device credential is allowed, while 0 disallows
        // it.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            BiometricPromptApi30
                    .setAllowedAuthenticators(builder, authenticators);
        } else {
            BiometricPromptCompat.setDeviceCredentialAllowed(builder, (authenticators & 32768) != 0);
        }
        BiometricPrompt build =
                BiometricBuilderHelper.build(builder);
        Context applicationContext = this.getContext();
        // The crypto object comes from the first non-null of cipher, signature and mac, and then
        // identity credential on API 30 or later. With none of them, crypto stays null and the
        // plain authenticate overload is used.
        CryptoHolder cryptoHolder = this.viewModel.cryptoObject;
        if (cryptoHolder != null) {
            Cipher cipher = (Cipher) cryptoHolder.cipher;
            if (cipher != null) {
                crypto = CryptoObjectFactory.fromCipher(cipher);
            } else {
                Signature signature = (Signature) cryptoHolder.signature;
                if (signature != null) {
                    crypto = CryptoObjectFactory.fromSignature(signature);
                } else {
                    Mac mac = (Mac) cryptoHolder.mac;
                    if (mac != null) {
                        crypto = CryptoObjectFactory.fromMac(mac);
                    } else if (sdkInt >= 30) {
                        IdentityCredential credential = (IdentityCredential) cryptoHolder.identityCredential;
                        if (credential != null) {
                            crypto = IdentityCryptoObjectFactory.fromIdentityCredential(credential);
                        }
                    }
                }
            }
        }
        // The signal stays in the view model across calls until cancelAuthentication cancels and
        // clears it, which lets that method stop the prompt started here.
        if (viewModel.cancellationSignalProvider == null) {
            viewModel.cancellationSignalProvider = new SignalHolder(7);
        }
        SignalHolder cancellationSignalProvider =
                viewModel.cancellationSignalProvider;
        if (cancellationSignalProvider.value
                == null) {
            cancellationSignalProvider.value = CancellationHelper.create();
        }
        CancellationSignal cancellationSignal =
                (CancellationSignal) cancellationSignalProvider.value;
        MainExecutor authenticationExecutor =
                new MainExecutor(0);
        // Built lazily. second holds the AuthCallbackHolder bound to the view model, and first
        // caches the platform callback made from it, so later prompts reuse one callback object.
        if (viewModel.callbackHolder == null)
            viewModel.callbackHolder = new PairHolder(
                    new AuthCallbackHolder(this.viewModel));
        PairHolder callbackHolder = viewModel.callbackHolder;
        if (callbackHolder.first == null)
            callbackHolder.first = AuthenticationCallbackFactory.create((AuthCallbackHolder) callbackHolder.second);
        BiometricPrompt.AuthenticationCallback callback =
                (BiometricPrompt.AuthenticationCallback) callbackHolder.first;
        try {
            if (crypto == null) {
                BiometricBuilderHelper.authenticate(build, cancellationSignal, authenticationExecutor, callback);
            } else {
                BiometricBuilderHelper.authenticateWithCrypto(build, crypto, cancellationSignal, authenticationExecutor, callback);
            }
        } catch (NullPointerException exception) {
            this.sendError(1, applicationContext != null ? applicationContext.getString(
                    com.segaiteam.sync.R.string.default_error_msg) : "");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super
                .onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            ObservableViewModel viewModel = this.viewModel;
            // Request 1 ends the device credential confirmation, so the flag is cleared before
            // either branch. This lets sendError's check pass the error through and lets
            // dismissDialogAndDelay remove this fragment.
            viewModel.confirmingDeviceCredential = false;
            // Success is delivered only if no result or error has gone out yet. Any other result
            // code is reported as error 10, user cancel.
            if (resultCode == Activity.RESULT_OK) {
                AuthResult resultWrapper = new AuthResult(null, 1);
                // The ResultRunnable of mode 3 is posted only while a result is still awaited, and
                // the flag is cleared first, the same guard sendError uses.
                if (viewModel.awaitingResult) {
                    viewModel.awaitingResult = false;
                    Executor executor = viewModel.executor;
                    if (executor == null)
                        executor = new MainExecutor(1);
                    executor.execute(new ResultRunnable(3, BiometricFragment.this, resultWrapper, false));
                }
                this.dismissDialogAndDelay();
            } else {
                this.sendError(10, getString(com.segaiteam.sync.R.string.generic_error_user_canceled));
            }
        }
    }
}
