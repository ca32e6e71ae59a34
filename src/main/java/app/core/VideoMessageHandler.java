/*
 * Parses a JSON message sent from a web page and acts on it inside a coroutine, with one class
 * doing three jobs chosen by classId. Each branch decodes the raw string with its own configured
 * Json instance. It then drops the message unless the view model's secure-page check accepts its
 * page URL and its media URL passes isHttpUrl. A message that passes either records a stream,
 * records a detected video, or pauses page media and fills the view model's playback state.
 * Parsing and handling exceptions are caught, so a bad message returns Unit and changes nothing.
 */
package app.core;

import android.webkit.WebView;

import com.nornerix.app.browser.model.DetectedVideo;
import com.nornerix.app.browser.model.HLSStreamMessage;
import com.nornerix.app.browser.model.MediaType;
import com.nornerix.app.browser.model.VideoMessage;
import com.segaiteam.sync.R;

import java.util.List;
import java.util.UUID;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Handles a raw message from the page. classId selects the kind:
 * 0 = HLS stream message, 1 = detected video, 2 = play request.
 */
public final class VideoMessageHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Picks the branch in create and invokeSuspend, and is carried into every new instance so the
     * same branch runs when the coroutine starts.
     */
    public final int classId;
    /**
     * JSON text from the page, decoded anew in invokeSuspend and not parsed in the constructor.
     */
    public final String rawMessage;
    public final BrowserViewModel viewModel;

    /**
     * Used for kinds 0 and 1; arity 2 means the lambda takes a coroutine scope and a continuation.
     */
    public VideoMessageHandler(BrowserViewModel viewModel, String rawMessage, Continuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.viewModel = viewModel;
        this.rawMessage = rawMessage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new instance for each coroutine start with the same message and view model. Any
        // classId other than 0 or 1 falls to default and yields kind 2, so for example 5 becomes
        // 2.
        int i = this.classId;
        String str = this.rawMessage;
        BrowserViewModel videoBrowserViewModel = this.viewModel;
        switch (i) {
            case 0:
                return new VideoMessageHandler(videoBrowserViewModel, str, continuation, 0);
            case 1:
                return new VideoMessageHandler(videoBrowserViewModel, str, continuation, 1);
            default:
                return new VideoMessageHandler(str, videoBrowserViewModel, continuation);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // All three branches act the same: create an instance bound to the continuation, run its
        // body once with Unit, and return Unit whatever invokeSuspend returned.
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                ((VideoMessageHandler) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((VideoMessageHandler) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((VideoMessageHandler) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.classId;
        BrowserViewModel videoBrowserViewModel = this.viewModel;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Rethrows if the coroutine resumed with a failure; this sits outside the try, so
                // that failure is not swallowed by the catch.
                ResultKt.throwOnFailure(obj);
                try {
                    // Each call builds a new Json instance configured by JsonBuilderAction 6; any
                    // decoding error goes to the catch below.
                    HLSStreamMessage hLSStreamMessage = (HLSStreamMessage) JsonKt.Json(Json.Default, new JsonBuilderAction(6)).decodeFromString((KSerializer) HLSStreamMessage.Companion.serializer(), this.rawMessage);
                    if (videoBrowserViewModel.isSecurePage(hLSStreamMessage.getPageURL())) {
                        String type = hLSStreamMessage.getType();
                        // Only the types hls, progressive and streamDetected pass; any other type
                        // is ignored even on a secure page.
                        if ((Intrinsics.areEqual(type, "hls") || Intrinsics.areEqual(type, "progressive") || Intrinsics.areEqual(type, "streamDetected")) && BrowserViewModel.isHttpUrl(hLSStreamMessage.getUrl())) {
                            videoBrowserViewModel.addDetectedStream(hLSStreamMessage);
                        }
                    }
                } catch (Exception e) {
                    // The exception ends the branch, which returns Unit with no state change.
                    e.getMessage();
                }
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                try {
                    VideoMessage videoMessage = (VideoMessage) JsonKt.Json(Json.Default, new JsonBuilderAction(7)).decodeFromString((KSerializer) VideoMessage.Companion.serializer(), this.rawMessage);
                    // All three gates must pass: a secure page, one of the three listed actions
                    // and an HTTP media URL; playVideo also counts as a detection here.
                    if (videoBrowserViewModel.isSecurePage(videoMessage.getPageURL()) && (Intrinsics.areEqual(videoMessage.getAction(), "videoDetected") || Intrinsics.areEqual(videoMessage.getAction(), "streamDetected") || Intrinsics.areEqual(videoMessage.getAction(), "playVideo")) && BrowserViewModel.isHttpUrl(videoMessage.getUrl())) {
                        String url = videoMessage.getUrl();
                        String title = videoMessage.getTitle();
                        // The title falls back in order: the message title, then the page title
                        // from titleState, then a localized label plus the next index. For
                        // example, if both are empty and 2 videos are already detected, the title
                        // is the label followed by 3.
                        if (title.length() == 0) {
                            title = (String) videoBrowserViewModel.titleState.getValue();
                            if (title.length() == 0) {
                                title = videoBrowserViewModel.context.getString(R.string.web_video) + " " + (((List) videoBrowserViewModel.detectedVideosState.getValue()).size() + 1);
                            }
                        }
                        // Each detection gets a random UUID as its id, so the same URL sent twice
                        // yields two distinct objects; addDetectedVideo's result decides whether
                        // it counts as added.
                        DetectedVideo detectedVideo = new DetectedVideo(UUID.randomUUID().toString(), url, title, videoMessage.getEffectiveMediaType(), videoMessage.getQuality(), videoMessage.getDuration(), videoMessage.getWidth(), videoMessage.getHeight(), videoMessage.getPageURL(), videoMessage.getUserAgent());
                        if (videoBrowserViewModel.addDetectedVideo(detectedVideo)) {
                            detectedVideo.getDisplayTitle();
                            StringsKt.take(detectedVideo.getUrl(), 60);
                        }
                    }
                } catch (Exception e2) {
                    e2.getMessage();
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                try {
                    VideoMessage videoMessage2 = (VideoMessage) JsonKt.Json(Json.Default, new JsonBuilderAction(8)).decodeFromString((KSerializer) VideoMessage.Companion.serializer(), this.rawMessage);
                    // Beyond the kind-1 gates, only the playVideo action is accepted, and the URL
                    // must also be non-empty.
                    if (videoBrowserViewModel.isSecurePage(videoMessage2.getPageURL()) && Intrinsics.areEqual(videoMessage2.getAction(), "playVideo") && BrowserViewModel.isHttpUrl(videoMessage2.getUrl()) && videoMessage2.getUrl().length() > 0) {
                        StringsKt.take(videoMessage2.getUrl(), 80);
                        WebView webView = videoBrowserViewModel.webView;
                        if (webView != null) {
                            // Pauses only media that is playing and tags it with data-nornerixPaused.
                            // It also posts two pause commands to every iframe, with errors from
                            // cross-origin frames caught. The result callback is null, so the
                            // returned count is discarded. Nothing runs when webView is null, but
                            // the state updates below still happen.
                            webView.evaluateJavascript("(function() {\n    // 暂停所有 video 元素\n    var videos = document.querySelectorAll('video');\n    videos.forEach(function(video) {\n        if (!video.paused) {\n            video.pause();\n            video.dataset.nornerixPaused = 'true';  // 标记为被 Vexaro 暂停\n        }\n    });\n    \n    // 暂停所有 audio 元素\n    var audios = document.querySelectorAll('audio');\n    audios.forEach(function(audio) {\n        if (!audio.paused) {\n            audio.pause();\n            audio.dataset.nornerixPaused = 'true';\n        }\n    });\n    \n    // 暂停 iframe 中的媒体（YouTube、Vimeo 等）\n    var iframes = document.querySelectorAll('iframe');\n    iframes.forEach(function(iframe) {\n        try {\n            // 发送 postMessage 暂停命令（适用于 YouTube/Vimeo 嵌入）\n            iframe.contentWindow.postMessage('{\"event\":\"command\",\"func\":\"pauseVideo\",\"args\":\"\"}', '*');\n            iframe.contentWindow.postMessage('{\"method\":\"pause\"}', '*');\n        } catch(e) {}\n    });\n    \n    return videos.length + audios.length;\n})();", null);
                        }
                        // These writes run only when every gate passes; an empty page URL or title
                        // falls back to the current page value, so an empty pageURL uses
                        // pageUrlState.
                        videoBrowserViewModel.selectedVideoState.setValue(videoMessage2.getUrl());
                        videoBrowserViewModel.selectedQualityState.setValue(videoMessage2.getPageURL().length() == 0 ? (String) videoBrowserViewModel.pageUrlState.getValue() : videoMessage2.getPageURL());
                        videoBrowserViewModel.errorMessageState.setValue(videoMessage2.getTitle().length() == 0 ? (String) videoBrowserViewModel.titleState.getValue() : videoMessage2.getTitle());
                        videoBrowserViewModel.mediaTypeState.setValue(videoMessage2.getEffectiveMediaType());
                        // True only for HLS media; progressive and other types set false.
                        videoBrowserViewModel.isMutedState.setValue(Boolean.valueOf(videoMessage2.getEffectiveMediaType() == MediaType.hls));
                        videoBrowserViewModel.downloadProgressState.setValue(videoMessage2.getUserAgent());
                        // Set last, after every field above already holds the new message's
                        // values.
                        videoBrowserViewModel.isFullscreenState.setValue(Boolean.TRUE);
                        videoBrowserViewModel.config.getClass();
                    }
                } catch (Exception e3) {
                    e3.getMessage();
                }
                return unit;
        }
    }

    // Play-request variant (class id 2); note the swapped argument order.
    public VideoMessageHandler(String rawMessage, BrowserViewModel viewModel, Continuation continuation) {
        // The kind is always 2 here; this constructor takes no id.
        super(2, continuation);
        this.classId = 2;
        this.rawMessage = rawMessage;
        this.viewModel = viewModel;
    }
}
