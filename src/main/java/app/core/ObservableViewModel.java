package app.core;

import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Each LiveValue is created lazily on its first post, so these fields stay null until then and
 * readers must allow for that.
 */
public class ObservableViewModel extends BaseViewModel {

    public LiveValue titleData;
    public Executor executor;
    public LiveValue messageData;
    public int mode;
    public ValueHolder2 loadState;
    public ValueHolder2 errorState;
    public LiveValue progressData;
    public LiveValue resultData;
    public LiveValue flagData;
    public LiveValue errorData;
    public ButtonCallback uiController;
    public CryptoHolder selectionListener;
    public LiveValue detailsData;
    public LiveValue loadingData;
    public SignalHolder navigator;
    public StateHolder stateHolder;
    public boolean isLoading, isEnabled, isVisible, isAttached, isActive;

    public ObservableViewModel() {
        this.mode = 0;
    }

    // Sets the value directly on the main thread, posts it from any other thread.
    public static void postOnMain(LiveValue data, Object value) {
        // The thread check decides between an immediate set on the main thread and a post from any
        // other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            data.setValue(value);
            return;
        }
        data.postValue(value);
    }

    public final void postDetails(Details details) {
        // The holder is created before the post, so the first value is never lost.
        if (this.detailsData == null) {
            this.detailsData = new LiveValue();
        }
        postOnMain(this.detailsData, details);
    }

    public final void postMessage(CharSequence message) {
        if (this.messageData == null) {
            this.messageData = new LiveValue();
        }
        postOnMain(this.messageData, message);
    }

    public final void postProgress(int progress) {
        if (this.progressData == null) {
            this.progressData = new LiveValue();
        }
        // The int is boxed to an Integer before it is stored.
        postOnMain(this.progressData, progress);
    }

    public final void postFlag(boolean flag) {
        if (this.flagData == null) {
            this.flagData = new LiveValue();
        }
        postOnMain(this.flagData, flag);
    }
}
