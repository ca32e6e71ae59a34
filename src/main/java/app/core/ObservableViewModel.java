package app.core;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

/**
 * Each MutableLiveData is created lazily on its first post, so these fields stay null until then and
 * readers must allow for that.
 */
public class ObservableViewModel extends ViewModel {

    public MutableLiveData titleData;
    public Executor executor;
    public MutableLiveData messageData;
    public int mode;
    public ValueHolder2 loadState;
    public ValueHolder2 errorState;
    public MutableLiveData progressData;
    public MutableLiveData resultData;
    public MutableLiveData flagData;
    public MutableLiveData errorData;
    public ButtonCallback uiController;
    public CryptoHolder selectionListener;
    public MutableLiveData detailsData;
    public MutableLiveData loadingData;
    public SignalHolder navigator;
    // Never read or written; typed Object as StateHolder (Compose state) is not in the build.
    public Object stateHolder;
    public boolean isLoading, isEnabled, isVisible, isAttached, isActive;
    // Read by BiometricFragment: the prompt's title and subtitle, the crypto object, the callback
    // built for the platform prompt, the cancellation signal, the negative button's listener, the
    // observed events (result, help message, failed attempt, negative button) and the prompt's
    // flags. The app's own callback receives the outcome.
    public PairHolder promptInfo;
    public CryptoHolder cryptoObject;
    public PairHolder callbackHolder;
    public SignalHolder cancellationSignalProvider;
    public ButtonCallback negativeButtonListener;
    public MutableLiveData successFlow, alertState, loadingEvent, loadingStateFlow;
    public boolean promptShowing, awaitingResult, confirmingDeviceCredential, ignoringCancel, delayingPrompt;
    public AuthCallback clientCallback;

    public ObservableViewModel() {
        this.mode = 0;
    }

    // Sets the value directly on the main thread, posts it from any other thread.
    public static void postOnMain(MutableLiveData data, Object value) {
        // The thread check decides between an immediate set on the main thread and a post from any
        // other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            data.setValue(value);
            return;
        }
        data.postValue(value);
    }

    public final void postDetails(ErrorInfo details) {
        // The holder is created before the post, so the first value is never lost.
        if (this.detailsData == null) {
            this.detailsData = new MutableLiveData();
        }
        postOnMain(this.detailsData, details);
    }

    public final void postMessage(CharSequence message) {
        if (this.messageData == null) {
            this.messageData = new MutableLiveData();
        }
        postOnMain(this.messageData, message);
    }

    public final void postProgress(int progress) {
        if (this.progressData == null) {
            this.progressData = new MutableLiveData();
        }
        // The int is boxed to an Integer before it is stored.
        postOnMain(this.progressData, progress);
    }

    public final void postFlag(boolean flag) {
        if (this.flagData == null) {
            this.flagData = new MutableLiveData();
        }
        postOnMain(this.flagData, flag);
    }
}
