/*
 * Loads a media URI into the player as a coroutine body, and does nothing unless enabledFlow holds
 * true. It resolves a display title, resets the view model's playback state and cancels its
 * previous load job, derives a cache key for network URIs, and marks http and https sources. It
 * then starts the DataBridgeController and hands it any current script, and builds request headers
 * from the user agent and referer. Finally it posts a LoadSourceRunnable to the video renderer's
 * handler with the headers, URI, an HLS flag and the render surface. create copies every captured
 * value into a fresh task, and invoke runs it at once.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.Surface;

import java.net.URI;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class MediaLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel playerViewModel;
    public final Context context;
    public final Uri uri;
    public final String title;
    public final DataBridgeController player;
    /**
     * Supplies the script and the video renderer, and is marked prepared by this task.
     */
    public final SettingsViewModel request;
    public final String referer;
    public final String userAgent;
    /**
     * When true, the source is treated as HLS without looking at the URI text.
     */
    public final boolean forceHls;
    /**
     * Read once at the start; a false value makes the whole task a no-op, and a null value throws
     * when unboxed.
     */
    public final MutableState enabledFlow;

    public MediaLoadTask(PlayerViewModel playerViewModel, Context context, Uri uri, String str, DataBridgeController dataBridgeController, SettingsViewModel settingsViewModel, String str2, String str3, boolean z, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.playerViewModel = playerViewModel;
        this.context = context;
        this.uri = uri;
        this.title = str;
        this.player = dataBridgeController;
        this.request = settingsViewModel;
        this.referer = str2;
        this.userAgent = str3;
        this.forceHls = z;
        this.enabledFlow = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new task with the same captured values; the scope argument is not used.
        return new MediaLoadTask(playerViewModel, context, uri, title, player, request, referer, userAgent, forceHls, enabledFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs in full here because nothing in it suspends, and any failure propagates to
        // the caller.
        MediaLoadTask task = (MediaLoadTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            if ((Boolean) this.enabledFlow.getValue()) {
                Context context = this.context;
                Uri uri = this.uri;
                PlayerViewModel playerViewModel = this.playerViewModel;
                Surface surface = null;
                // The URI is published as the selected item first, so it stays set even if a later
                // step throws.
                playerViewModel.selectedItem.setValue(uri);
                String str = this.title;
                // A blank or missing title falls back first to the content provider's
                // _display_name, then to the decoded last path segment, and finally to the literal
                // "Video".
                if (str == null || StringsKt.isBlank(str)) {
                    String str2 = null;
                    try {
                        // Any exception from the content query is swallowed, and the path-segment
                        // fallback is tried instead.
                        Cursor query = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                        if (query != null) {
                            try {
                                if (query.moveToFirst()) {
                                    int columnIndex = query.getColumnIndex("_display_name");
                                    if (columnIndex >= 0) {
                                        String string = query.getString(columnIndex);
                                        if (string != null && !StringsKt.isBlank(string)) {
                                            str2 = StringsKt.trim((CharSequence) string).toString();
                                        }
                                    }
                                }
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } finally {
                                    CloseableKt.closeFinally(query, th);
                                }
                            }
                        }
                        // On the normal path the cursor is closed here. If reading it throws,
                        // closeFinally above closes it before the exception reaches the swallowing
                        // catch.
                        if (query != null) {
                            query.close();
                        }
                    } catch (Exception unused) {
                    }
                    String lastPathSegment;
                    if (str2 == null && (lastPathSegment = uri.getLastPathSegment()) != null && !StringsKt.isBlank(lastPathSegment)) {
                        String decode = Uri.decode(lastPathSegment);
                        // Keeps only the text after the final slash, so a segment
                        // "videos%2Fclip.mp4" decodes to "videos/clip.mp4" and yields "clip.mp4".
                        int slash = StringsKt.lastIndexOf((CharSequence) decode, "/", StringsKt.getLastIndex(decode), false);
                        if (slash != -1) {
                            decode = decode.substring(slash + 1, decode.length());
                        }
                        if (!StringsKt.isBlank(decode)) {
                            str2 = StringsKt.trim((CharSequence) decode).toString();
                        }
                    }
                    str = str2 == null ? "Video" : str2;
                }
                playerViewModel.title.setValue(str);
                // Position, playing flag, reset flag and first-play flag are reset for the new
                // source, and the previous load job is cancelled so only this load goes on.
                playerViewModel.positionSeconds.setValue(Double.valueOf(0.0d));
                playerViewModel.isPlaying.setValue(Boolean.FALSE);
                Job job = playerViewModel.loadJob;
                if (job != null) {
                    job.cancel(null);
                }
                playerViewModel.needsReset = false;
                playerViewModel.isFirstPlay = true;
                // Only query parameters whose lowercased names are in this set take part in the
                // cache key.
                Set keyParams = CacheKeyUtil.KEY_PARAMS;
                String uri2 = uri.toString();
                Object parsedScheme;
                try {
                    // URI parse failures are captured as a Result failure and treated as a null scheme or URI
                    // rather than thrown.
                    parsedScheme = new URI(uri2).getScheme();
                } catch (Throwable th2) {
                    parsedScheme = ResultKt.createFailure(th2);
                }
                String rawScheme = (String) (parsedScheme instanceof Result.Failure ? null : parsedScheme);
                String schemeLower = rawScheme != null ? rawScheme.toLowerCase(Locale.ROOT) : null;
                String cacheKey = null;
                // Network sources get a stable key from host, path and the sorted relevant query parameters
                if (schemeLower != null && !schemeLower.equals("file") && !schemeLower.equals("content")) {
                    Object parsedUri;
                    try {
                        parsedUri = new URI(uri2);
                    } catch (Throwable th3) {
                        parsedUri = ResultKt.createFailure(th3);
                    }
                    URI webUri = (URI) (parsedUri instanceof Result.Failure ? null : parsedUri);
                    if (webUri != null) {
                        String host = webUri.getHost();
                        if (host != null) {
                            String hostLower = host.toLowerCase(Locale.ROOT);
                            if (hostLower.length() > 0) {
                                String rawQuery = webUri.getRawQuery();
                                Iterable params;
                                if (rawQuery != null && rawQuery.length() != 0) {
                                    // Empty pieces from "&&" or a trailing "&" are dropped. A
                                    // piece without "=" becomes a key with an empty value, and
                                    // both sides are decoded with CacheKeyUtil.decode.
                                    Iterable parts = StringsKt.split((CharSequence) rawQuery, new String[]{"&"}, false, 0);
                                    ArrayList parsedParams = new ArrayList<>();
                                    params = parsedParams;
                                    for (String part : (Iterable<String>) parts) {
                                        Pair pair;
                                        if (part.length() == 0) {
                                            pair = null;
                                        } else {
                                            int eq = StringsKt.indexOf((CharSequence) part, '=', 0, false);
                                            String key = eq < 0 ? part : part.substring(0, eq);
                                            String value = eq < 0 ? "" : part.substring(eq + 1);
                                            pair = new Pair(CacheKeyUtil.decode(key), CacheKeyUtil.decode(value));
                                        }
                                        if (pair != null) {
                                            parsedParams.add(pair);
                                        }
                                    }
                                } else {
                                    params = CollectionsKt.emptyList();
                                }
                                ArrayList kept = new ArrayList<>();
                                for (Object item : params) {
                                    Pair pair = (Pair) item;
                                    String name = ((String) pair.getFirst()).toLowerCase(Locale.ROOT);
                                    if (keyParams.contains(name)) {
                                        kept.add(item);
                                    }
                                }
                                // Names are lowercased so "T" and "t" produce the same key, while
                                // values keep their case.
                                ArrayList normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(kept, 10));
                                for (Pair pair : (ArrayList<Pair>) kept) {
                                    String name = ((String) pair.getFirst()).toLowerCase(Locale.ROOT);
                                    normalized.add(new Pair(name, pair.getSecond()));
                                }
                                KeySelector keySelector = new KeySelector(14);
                                // The kept pairs are sorted by a KeySelector-based comparator and
                                // joined with "&" through ItemFormatter(4), so parameter order in
                                // the URI does not change the key. With no kept parameters the
                                // query part is empty.
                                String queryString = CollectionsKt.joinToString(CollectionsKt.sortedWith(normalized, new SelectorComparator(keySelector, 2)), "&", "", "", -1, "...", new ItemFormatter(4));
                                String path = webUri.getPath();
                                if (path == null) {
                                    path = "";
                                }
                                String keySource = hostLower + (StringsKt.startsWith(path, "/", false) ? StringsKt.drop(path, 1) : path)
                                        + (queryString.length() == 0 ? "" : "?".concat(queryString));
                                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                byte[] hash = digest.digest(keySource.getBytes(Charsets.UTF_8));
                                // The SHA-256 digest bytes are joined through ItemFormatter(5),
                                // cut to the first 32 characters and prefixed with "web:".
                                cacheKey = "web:".concat(StringsKt.take(ArraysKt.joinToString(hash, "", "", "", -1, "...", new ItemFormatter(5)), 32));
                            }
                        }
                    }
                }
                // Stays null for file and content URIs, for URIs with no scheme, an unparsable
                // form or no host.
                playerViewModel.cacheKey = cacheKey;
                Iterable webSchemes = (Iterable) SetsKt.setOf(new String[]{"http", "https"});
                String uriScheme = uri.getScheme();
                String uriSchemeLower = uriScheme != null ? uriScheme.toLowerCase(Locale.ROOT) : null;
                // True only for http or https, compared case-insensitively; a URI with no scheme
                // gives false.
                playerViewModel.isVisible = CollectionsKt.contains(webSchemes, uriSchemeLower);
                playerViewModel.isLocked.setValue(Boolean.FALSE);
                DataBridgeController dataBridgeController = playerViewModel.player;
                if (dataBridgeController != null) {
                    // Gives the view model's own player a PlayerAction variant 17 as its gate
                    // condition before playback resumes.
                    dataBridgeController.gateCondition = new PlayerAction(playerViewModel, 17);
                }
                playerViewModel.resumePlayback();
                DataBridgeController dataBridgeController2 = this.player;
                dataBridgeController2.start();
                SettingsViewModel settingsViewModel = this.request;
                FunScript frameAnalysisController = settingsViewModel.script;
                // A current script replaces the bridge's script after its running script job is
                // cancelled. It is launched right away only in AI mode.
                if (frameAnalysisController != null) {
                    Job job2 = dataBridgeController2.scriptJob;
                    if (job2 != null) {
                        job2.cancel(null);
                    }
                    dataBridgeController2.currentScript = frameAnalysisController;
                    if (dataBridgeController2.mode.getValue() == BridgeMode.AI) {
                        dataBridgeController2.launchScript(frameAnalysisController);
                    }
                }
                uri.toString().getClass();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                String str3 = this.referer;
                // Blank referer and user agent values are dropped. User-Agent goes in first, and
                // the LinkedHashMap keeps insertion order for the headers built below.
                if (str3 == null || StringsKt.isBlank(str3)) {
                    str3 = null;
                }
                String str4 = this.userAgent;
                if (str4 != null && !StringsKt.isBlank(str4)) {
                    linkedHashMap.put("User-Agent", str4);
                }
                if (str3 != null && !StringsKt.isBlank(str3)) {
                    linkedHashMap.put("Referer", str3);
                    Object parsedReferer;
                    try {
                        parsedReferer = new URI(str3);
                    } catch (Throwable th4) {
                        parsedReferer = ResultKt.createFailure(th4);
                    }
                    URI refererUri = (URI) (parsedReferer instanceof Result.Failure ? null : parsedReferer);
                    if (refererUri != null) {
                        String refererScheme = refererUri.getScheme();
                        String refererHost = refererUri.getHost();
                        // Origin is added only when the referer parses with a non-blank scheme and
                        // host. A port of -1 means none was given, so no port part is appended.
                        if (refererScheme != null && !StringsKt.isBlank(refererScheme) && refererHost != null && !StringsKt.isBlank(refererHost)) {
                            int port = refererUri.getPort();
                            Number number = port;
                            if (port == -1) {
                                number = null;
                            }
                            String j = number != null ? NumberText.withPrefix(number.intValue(), ":") : null;
                            linkedHashMap.put("Origin", refererScheme + "://" + refererHost + (j != null ? j : ""));
                        }
                    }
                }
                // Marked prepared even when no renderer is present.
                settingsViewModel.prepared = true;
                VideoRenderer videoRenderer = settingsViewModel.videoRenderer;
                // Without a video renderer nothing is posted, so this task does not load the
                // source.
                if (videoRenderer != null) {
                    EglFrameRenderer eglFrameRenderer = videoRenderer.eglRenderer;
                    if (eglFrameRenderer != null) {
                        // The surface stays null when the renderer has no EGL renderer.
                        surface = eglFrameRenderer.textureSurface;
                    }
                    boolean isHls;
                    if (!this.forceHls) {
                        String lower = uri.toString().toLowerCase(Locale.ROOT);
                        // HLS is detected in the lowercased URI text, so ".../stream.M3U8?x=1"
                        // counts, as does any "/hls/" or "format=m3u8".
                        isHls = StringsKt.contains(lower, ".m3u8", false) || StringsKt.contains(lower, "/hls/", false) || StringsKt.contains(lower, "format=m3u8", false);
                    } else {
                        isHls = true;
                    }
                    Map headers;
                    if (linkedHashMap.isEmpty()) {
                        headers = MapsKt.emptyMap();
                    } else {
                        headers = new LinkedHashMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                            String key = (String) entry.getKey();
                            String value = (String) entry.getValue();
                            // Entries with a blank key or value, or named Cookie in any case, are
                            // left out.
                            if (!StringsKt.isBlank(key) && !StringsKt.isBlank(value) && !key.equalsIgnoreCase("Cookie")) {
                                headers.put(key, value);
                            }
                        }
                    }
                    // The source is loaded on the renderer's handler, not in this coroutine.
                    videoRenderer.handler.post(new LoadSourceRunnable(videoRenderer, headers, uri, isHls, surface));
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Every failure, checked or not, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from MessageDigest) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
