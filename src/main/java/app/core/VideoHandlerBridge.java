package app.core;

import android.webkit.JavascriptInterface;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The object a page's scripts reach as window.NornerixVideoHandler (BrowserViewModel attaches it on
 * https pages only). Each call hands the raw JSON message to a VideoMessageHandler on the view
 * model's scope, which checks and parses it on the main thread.
 */
public final class VideoHandlerBridge {
    public final BrowserViewModel viewModel;

    public VideoHandlerBridge(BrowserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** An HLS or progressive stream the page's network hooks saw (an HLSStreamMessage). */
    @JavascriptInterface
    public void onStreamDetected(String message) {
        launch(new VideoMessageHandler(viewModel, message, null, 0));
    }

    /** A video element found on the page (a VideoMessage). */
    @JavascriptInterface
    public void onVideoDetected(String message) {
        launch(new VideoMessageHandler(viewModel, message, null, 1));
    }

    /** The user asked to play a video in the app's player (a VideoMessage, action playVideo). */
    @JavascriptInterface
    public void playVideo(String message) {
        launch(new VideoMessageHandler(message, viewModel, null));
    }

    private void launch(VideoMessageHandler handler) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, handler);
    }
}
