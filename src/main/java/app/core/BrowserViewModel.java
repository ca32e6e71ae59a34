/*
 * Backs a browser screen: it keeps page, navigation, media-detection and download state in mutable
 * state flows, each exposed through a read-only view, and drives an optional WebView. Typed input
 * goes through loadUrl, which turns it into a search URL or a normalized address, applies the
 * first matching rewriter, records it in the address flow, toggles the JavaScript bridge for the
 * new URL and only then loads it. Stream messages arrive through addDetectedStream, are
 * deduplicated by URL in a pending list and then offered to the detected-video list, which is
 * deduplicated again. Bookmark and history stores are process-wide instances created on first use.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.nornerix.app.browser.model.DetectedVideo;
import com.nornerix.app.browser.model.HLSStreamMessage;
import com.nornerix.app.browser.model.MediaType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BrowserViewModel extends ViewModel {

  public final Context context;
  public final WebBrowserConfiguration config;
  /**
   * Each pair is a mutable flow written only inside this class and a read-only view of the same
   * flow handed to observers, so outside code can collect but never set the value.
   */
  public final MutableStateFlow addressState;          public final StateFlow addressDelegate;
  public final MutableStateFlow pageUrlState;          public final StateFlow pageUrlDelegate;
  public final MutableStateFlow titleState;            public final StateFlow titleDelegate;
  public final MutableStateFlow loadingState;          public final StateFlow loadingDelegate;
  public final MutableStateFlow progressState;         public final StateFlow progressDelegate;
  public final MutableStateFlow canGoBackState;         public final StateFlow canGoBackDelegate;
  public final MutableStateFlow canGoForwardState;      public final StateFlow canGoForwardDelegate;
  public final MutableStateFlow detectedVideosState;   public final StateFlow detectedVideosDelegate;
  public final MutableStateFlow detectedCountState;    public final StateFlow detectedCountDelegate;
  public final MutableStateFlow pendingCountState;     public final StateFlow pendingCountDelegate;
  /**
   * Stream messages in arrival order, at most one per URL; its size is mirrored into
   * pendingCountState after each addition.
   */
  public final ArrayList pendingStreams;
  public final MutableStateFlow isDownloadingState;     public final StateFlow isDownloadingDelegate;
  public final MutableStateFlow hasErrorState;         public final StateFlow hasErrorDelegate;
  public final MutableStateFlow isPlayingState;        public final StateFlow isPlayingDelegate;
  public final MutableStateFlow isFullscreenState;     public final StateFlow isFullscreenDelegate;
  public final MutableStateFlow selectedVideoState;    public final StateFlow selectedVideoDelegate;
  public final MutableStateFlow selectedQualityState;   public final StateFlow selectedQualityDelegate;
  public final MutableStateFlow errorMessageState;     public final StateFlow errorMessageDelegate;
  public final MutableStateFlow isMutedState;          public final StateFlow isMutedDelegate;
  public final MutableStateFlow mediaTypeState;
  public final MutableStateFlow downloadProgressState;  public final StateFlow downloadProgressDelegate;
  public final MutableStateFlow useDesktopModeState;    public final StateFlow useDesktopModeDelegate;
  public final MutableStateFlow lastMessageState;       public final StateFlow lastMessageDelegate;
  public final MutableStateFlow isSavingState;         public final StateFlow isSavingDelegate;
  public final BookmarkStore bookmarkStore;
  public final HistoryRepository historyRepository;
  public final StateFlow bookmarksDelegate;
  public final StateFlow historyGroupsDelegate;
  public final VideoHandlerBridge jsInterface;
  /**
   * Set by updateJsBridge to whether the most recently loaded URL is https, and read by
   * isSecurePage.
   */
  public boolean jsBridgeAttached = false;
  /**
   * Null until a WebView is attached; every method here skips its WebView calls while it is null,
   * so state flows can still be updated without one.
   */
  public WebView webView = null;

  public BrowserViewModel(Context context, WebBrowserConfiguration conf) {
    super();
    this.context = context;
    this.config = conf;
    // The address bar starts on the configured default URL, while the page URL starts empty until
    // a page reports itself.
    this.addressState = StateFlowKt.MutableStateFlow(conf.defaultUrl);
    this.addressDelegate = FlowKt.asStateFlow(addressState);
    this.pageUrlState = StateFlowKt.MutableStateFlow("");
    this.pageUrlDelegate = FlowKt.asStateFlow(pageUrlState);
    this.titleState = StateFlowKt.MutableStateFlow("");
    this.titleDelegate = FlowKt.asStateFlow(titleState);
    this.loadingState = StateFlowKt.MutableStateFlow(false);
    this.loadingDelegate = FlowKt.asStateFlow(loadingState);
    this.progressState = StateFlowKt.MutableStateFlow(0.0f);
    this.progressDelegate = FlowKt.asStateFlow(progressState);
    this.canGoBackState = StateFlowKt.MutableStateFlow(false);
    this.canGoBackDelegate = FlowKt.asStateFlow(canGoBackState);
    this.canGoForwardState = StateFlowKt.MutableStateFlow(false);
    this.canGoForwardDelegate = FlowKt.asStateFlow(canGoForwardState);
    this.detectedVideosState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    this.detectedVideosDelegate = FlowKt.asStateFlow(detectedVideosState);
    this.detectedCountState = StateFlowKt.MutableStateFlow(0);
    this.detectedCountDelegate = FlowKt.asStateFlow(detectedCountState);
    MutableStateFlow pendingCountFlow = StateFlowKt.MutableStateFlow(0);
    this.pendingCountState = pendingCountFlow;
    this.pendingCountDelegate = FlowKt.asStateFlow(pendingCountFlow);

    this.pendingStreams = new ArrayList();

    this.isDownloadingState = StateFlowKt.MutableStateFlow(false);
    this.isDownloadingDelegate = FlowKt.asStateFlow(isDownloadingState);

    this.hasErrorState = StateFlowKt.MutableStateFlow(false);
    this.hasErrorDelegate = FlowKt.asStateFlow(hasErrorState);

    StateFlowKt.MutableStateFlow(false);
    this.isPlayingState = StateFlowKt.MutableStateFlow(false);
    this.isPlayingDelegate = FlowKt.asStateFlow(isPlayingState);

    this.isFullscreenState = StateFlowKt.MutableStateFlow(false);
    this.isFullscreenDelegate = FlowKt.asStateFlow(isFullscreenState);

    this.selectedVideoState = StateFlowKt.MutableStateFlow(null);
    this.selectedVideoDelegate = FlowKt.asStateFlow(selectedVideoState);

    this.selectedQualityState = StateFlowKt.MutableStateFlow(null);
    this.selectedQualityDelegate = FlowKt.asStateFlow(selectedQualityState);

    this.errorMessageState = StateFlowKt.MutableStateFlow(null);
    this.errorMessageDelegate = FlowKt.asStateFlow(errorMessageState);

    this.isMutedState = StateFlowKt.MutableStateFlow(false);
    this.isMutedDelegate = FlowKt.asStateFlow(isMutedState);

    this.mediaTypeState = StateFlowKt.MutableStateFlow(MediaType.unknown);

    this.downloadProgressState = StateFlowKt.MutableStateFlow(null);
    this.downloadProgressDelegate = FlowKt.asStateFlow(this.downloadProgressState);

    this.useDesktopModeState = StateFlowKt.MutableStateFlow(false);
    this.useDesktopModeDelegate = FlowKt.asStateFlow(this.useDesktopModeState);

    this.lastMessageState = StateFlowKt.MutableStateFlow(null);
    this.lastMessageDelegate = FlowKt.asStateFlow(this.lastMessageState);

    this.isSavingState = StateFlowKt.MutableStateFlow(false);
    this.isSavingDelegate = FlowKt.asStateFlow(this.isSavingState);

    // Double-checked creation of one shared BookmarkStore: the unlocked read avoids locking once
    // the instance exists, and the second read inside the lock stops two view models from both
    // creating one. The store is built from the application context, not the passed context.
    BookmarkStore.Companion companion = BookmarkStore.Companion;
    BookmarkStore bookmarkStore = BookmarkStore.instance;
    if (bookmarkStore == null) {
      synchronized (companion) {
        bookmarkStore = BookmarkStore.instance;
        if (bookmarkStore == null) {
          Context appContext = Objects.requireNonNull(context.getApplicationContext());

          bookmarkStore = new BookmarkStore(appContext);

          BookmarkStore.instance = bookmarkStore;
        }
      }
    }
    this.bookmarkStore = bookmarkStore;

    // Same double-checked creation for the shared HistoryRepository, locked on its own companion.
    HistoryRepository.Companion historyCompanion = HistoryRepository.Companion;
    HistoryRepository historyRepository = HistoryRepository.instance;
    if (historyRepository == null) {
      synchronized (historyCompanion) {
        historyRepository = HistoryRepository.instance;
        if (historyRepository == null) {
          Context appContext = Objects.requireNonNull(context.getApplicationContext());

          historyRepository = new HistoryRepository(appContext);

          HistoryRepository.instance = historyRepository;
        }
      }
    }
    this.historyRepository = historyRepository;

    // Bookmarks and history groups come straight from the shared stores, so every instance of this
    // view model observes the same data.
    this.bookmarksDelegate = bookmarkStore.getBookmarks();

    this.historyGroupsDelegate = historyRepository.getGroups();

    jsInterface = new VideoHandlerBridge(this);

    // Runs in the view model scope, which is cancelled when the view model is cleared.
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(12, null, this));
  }

  @Override
  public final void onCleared() {
    // Detaches the bridge so the WebView no longer exposes this object to page scripts, then drops
    // the WebView reference and resets the bridge flag.
    if (webView != null) {
      webView.removeJavascriptInterface("NornerixVideoHandler");
    }
    webView = null;
    jsBridgeAttached = false;
  }



  public final boolean isSecurePage(String targetUrl) {
    MutableStateFlow pageFlow = pageUrlState;
    String current = targetUrl;
    if (targetUrl != null) {
      if (!StringsKt.isBlank(targetUrl)) {
        current = targetUrl;
      } else {
        current = null;
      }
      if (current == null) {
        current = (String)pageFlow.getValue();
      }
    } else {
      current = (String)pageFlow.getValue();
    }
    return jsBridgeAttached
            && isHttpsUrl((String)pageFlow.getValue())
            && isHttpsUrl(current);
  }

  public final String getUserAgent() {
    // Desktop mode picks the configured desktop agent; otherwise the configured mobile agent is
    // returned.
    boolean desktop = (Boolean)useDesktopModeState.getValue();
    WebBrowserConfiguration conf = config;
    if (desktop) {
      return conf.desktopUserAgent;
    }
    return conf.userAgent;
  }

  /**
   * Both URLs are lowercased with the root locale so the comparison does not depend on the device
   * language.
   */
  public final boolean isOnHomePage() {
    String current = (String)pageUrlState.getValue();
    Locale locale = Locale.ROOT;
    String lowerCurrent = getLowerCase(current, locale);
    String defaultUrl = config.defaultUrl;
    String lowerDefault = getLowerCase(defaultUrl, locale);

    if (lowerCurrent.length() != 0 && !lowerCurrent.equals(lowerDefault)) {
      String v1 = StringsKt.trimEnd(StringsKt.replace(StringsKt.replace(lowerCurrent, "https://", "", false), "http://", "", false), new char[]{'/'});
      String v2 = StringsKt.trimEnd(StringsKt.replace(StringsKt.replace(lowerDefault, "https://", "", false), "http://", "", false), new char[]{'/'});
      return Intrinsics.areEqual(v1, v2);
    }

    return true;
  }

  private static String getLowerCase(String s, Locale locale) {
    return s.toLowerCase(locale);
  }

  /**
   * Empty or all-whitespace input does nothing.
   */
  public final void loadUrl(String url) {
    String trimmed = StringsKt.trim((CharSequence) url).toString();
    if (trimmed.length() == 0) {
      return;
    }
    String finalUrl = "about:blank";
    // about:blank is loaded directly, skipping URL resolution and leaving the bridge state
    // unchanged.
    if (trimmed.equalsIgnoreCase("about:blank")) {
      MutableStateFlow addrFlow = addressState;
      addrFlow.setValue("about:blank");

      WebView wv = webView;
      if (wv != null) {
        wv.loadUrl("about:blank");
      }
    } else {
      MutableStateFlow addrFlow = addressState;

      String candidate = StringsKt.trim((CharSequence) trimmed).toString();
      resolve: {
        // input without a scheme is searched for unless it looks like a host
        if (!Intrinsics.areEqual(candidate, "about:blank") && UrlRules.schemeSeparatorIndex(candidate) == null) {
          boolean isQuery = false;
          for (int i = 0; i < candidate.length(); i++) {
            if (CharsKt.isWhitespace(candidate.charAt(i))) {
              isQuery = true;
              break;
            }
          }
          if (!isQuery) {
            isQuery = !(StringsKt.contains(candidate, '.', false)
                    || StringsKt.startsWith(candidate, "localhost", true)
                    || candidate.length() > 0 && CharsKt.equals(candidate.charAt(0), '[', false));
          }
          if (isQuery) {
            String query;
            try {
              // The whole trimmed input is form-encoded in UTF-8, so "big cats" becomes "big+cats"
              // in the search query.
              query = URLEncoder.encode(trimmed, "UTF-8");
            } catch (UnsupportedEncodingException e) {
              // UTF-8 is always supported, so this path is not reached in practice; sneakyThrow
              // only satisfies the compiler.
              throw sneakyThrow(e);
            }
            finalUrl = "https://www.google.com/search?q=" + query;
            break resolve;
          }
        }

        String input = StringsKt.trim((CharSequence) trimmed).toString();
        normalize: {
          if (input.length() == 0) {
            finalUrl = input;
            break normalize;
          }
          if (input.equalsIgnoreCase("about:blank")) {
            break normalize;
          }
          Integer separator = UrlRules.schemeSeparatorIndex(input);
          if (separator == null) {
            finalUrl = "https://".concat(input);
            break normalize;
          }
          // The scheme is lowercased, and the part after the separator is cut at its first "/",
          // "?" or "#" so only a possible port is left to check.
          String scheme = input.substring(0, separator.intValue()).toLowerCase(Locale.ROOT);
          String rest = input.substring(separator.intValue() + 1);
          int restLength = rest.length();
          for (int i = 0; i < restLength; i++) {
            char c = rest.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
              rest = rest.substring(0, i);
              break;
            }
          }
          // "host:port" is read as a scheme followed by digits; treat it as a host
          if ((scheme.equals("localhost") || StringsKt.contains(scheme, '.', false)) && rest.length() > 0) {
            boolean digitsOnly = true;
            for (int i = 0; i < rest.length(); i++) {
              char c = rest.charAt(i);
              // ':' is the character right after '9', so this rejects anything outside '0' to '9'.
              if ('0' > c || c >= ':') {
                digitsOnly = false;
                break;
              }
            }
            if (digitsOnly) {
              finalUrl = "https://".concat(input);
              break normalize;
            }
          }
          // Special schemes and every scheme other than http or https are kept exactly as typed,
          // for example "mailto:someone".
          if (UrlRules.specialSchemes.contains(scheme) || !(scheme.equals("http") || scheme.equals("https"))) {
            finalUrl = input;
            break normalize;
          }
          finalUrl = scheme.concat(input.substring(separator.intValue()));
          if (!scheme.equals("http")) {
            break normalize;
          }

          // plain http is upgraded to https except for local and private IPv4 hosts
          String afterScheme = StringsKt.substringAfter(finalUrl, "://", "");
          // The authority ends at the earliest of "/", "?" or "#", or at the end of the string if
          // none is present.
          ArrayList delimiterIndices = new ArrayList();
          for (Character delimiter : (Iterable<Character>) CollectionsKt.listOf(new Character[]{'/', '?', '#'})) {
            int index = StringsKt.indexOf(afterScheme, delimiter, 0, false);
            if (index >= 0) {
              delimiterIndices.add(index);
            }
          }
          Integer end = CollectionsKt.minOrNull((Iterable<Integer>) delimiterIndices);
          String authority = afterScheme.substring(0, end != null ? end.intValue() : afterScheme.length());
          String hostPart;
          // For a bracketed IPv6 authority the host is the text before "]" with the leading "["
          // removed, so "[::1]:8080" gives "::1"; otherwise the host is the text before the first
          // ":".
          if (StringsKt.startsWith(authority, "[", false)) {
            String bracketed = StringsKt.substringBefore(authority, ']', authority);
            CharSequence stripped = "";
            char[] brackets = {'['};
            int bracketedLength = bracketed.length();
            for (int i = 0; i < bracketedLength; i++) {
              if (!ArraysKt.contains(brackets, bracketed.charAt(i))) {
                stripped = bracketed.subSequence(i, bracketed.length());
                break;
              }
            }
            hostPart = stripped.toString();
          } else {
            hostPart = StringsKt.substringBefore(authority, ':', authority);
          }
          String host = hostPart.toLowerCase(Locale.ROOT);
          // An empty host is upgraded to https; "localhost" and "::1" stay on http.
          if (host.length() == 0) {
            finalUrl = "https".concat(finalUrl.substring(4));
            break normalize;
          }
          if (host.equals("localhost") || host.equals("::1")) {
            break normalize;
          }
          // Only a dotted address with exactly four numeric parts can stay on http; "example.com"
          // or "1.2.3.x" is upgraded.
          List parts = StringsKt.split(host, new char[]{'.'}, false, 0);
          if (parts.size() != 4) {
            finalUrl = "https".concat(finalUrl.substring(4));
            break normalize;
          }
          Iterator partIter = parts.iterator();
          while (partIter.hasNext()) {
            if (StringsKt.toIntOrNull((String) partIter.next()) == null) {
              finalUrl = "https".concat(finalUrl.substring(4));
              break normalize;
            }
          }
          ArrayList octets = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
          Iterator octetIter = parts.iterator();
          while (octetIter.hasNext()) {
            octets.add(Integer.valueOf(Integer.parseInt((String) octetIter.next())));
          }
          int first = ((Number) octets.get(0)).intValue();
          if (first == 10) {
            break normalize;
          }
          if (first == 172) {
            int second = ((Number) octets.get(1)).intValue();
            if (16 <= second && second < 32) {
              break normalize;
            }
          }
          if ((first != 192 || ((Number) octets.get(1)).intValue() != 168) && first != 127) {
            finalUrl = "https".concat(finalUrl.substring(4));
          }
        }

        // Rewriters are tried in list order and only the first whose matcher accepts the parsed
        // URI transforms it; with no match the URI is used unchanged.
        Uri uri = Uri.parse(finalUrl);
        if (uri != null) {
          for (UrlRewriter rewriter : UrlRules.rewriters) {
            if (!(Boolean) rewriter.matcher.invoke(uri)) {
              continue;
            }
            Uri rewritten = (Uri) rewriter.transform.invoke(uri);
            uri.toString();
            Objects.toString(rewritten);
            uri = rewritten;
            break;
          }
          finalUrl = uri.toString();
        }
      }

      // The address flow and the bridge are updated before the WebView starts loading, so the
      // bridge already matches the URL being loaded.
      addrFlow.setValue(finalUrl);

      updateJsBridge(finalUrl);

      WebView wv = webView;
      if (wv != null) {
        wv.loadUrl(finalUrl);
      }
    }
  }

  /**
   * The flag is set even when no WebView is attached, so isSecurePage reflects the latest URL
   * either way; with a WebView the bridge is added for https and removed for every other URL.
   */
  public final void updateJsBridge(String url) {
    boolean secure = isHttpsUrl(url);
    jsBridgeAttached = secure;
    WebView wv = webView;
    if (wv != null) {
      if (secure) {
        wv.addJavascriptInterface(jsInterface, "NornerixVideoHandler");
      } else {
        wv.removeJavascriptInterface("NornerixVideoHandler");
      }
    }
  }

  /**
   * Null and blank input give false.
   */
  public static boolean isHttpsUrl(String input) {
    Object trimmed;
    if(input != null){
      trimmed = StringsKt.trim((CharSequence) input).toString();
    }
    else {
      trimmed = null;
    }
    if (trimmed == null) trimmed = "";
    String trimmedStr = (String)trimmed;
    if (trimmedStr.length() == 0) return false;

    // A parse failure is turned into a failure value and then read as a null scheme, so the method
    // returns false instead of throwing.
    Object parsedScheme = null;
    try {
      parsedScheme = Uri.parse(trimmedStr).getScheme();
    } catch (Throwable e) {
      parsedScheme = ResultKt.createFailure(e);
    }

    // The scheme string is compared with "https" exactly, without lowercasing, unlike isHttpUrl.
    String str = (String)(parsedScheme instanceof Result.Failure ? null : parsedScheme);
    return Intrinsics.areEqual(str, "https");
  }

  public static boolean isHttpUrl(String urlString) {
    Object parsedScheme = null;
    try {
      Uri uri = Uri.parse(StringsKt.trim((CharSequence) urlString).toString());
      parsedScheme = uri.getScheme();
    } catch (Throwable e) {
      parsedScheme = ResultKt.createFailure(e);
    }

    // Here the scheme is lowercased first, so "HTTP" and "Https" are both accepted; a missing
    // scheme or a parse failure gives false.
    String str = (String)(parsedScheme instanceof Result.Failure ? null : parsedScheme);
    if (str != null) {
      Locale locale = Locale.ROOT;
      String lower = getLowerCase(str, locale);
      return lower.equals("http") || lower.equals("https");
    }
    return false;
  }

  public final void addDetectedStream(HLSStreamMessage stream) {
    ArrayList pending = pendingStreams;

    boolean alreadyExists = false;
    // A stream whose URL is already pending is ignored, leaving both the list and the count
    // unchanged.
    if (pending != null) {
      if (pending.isEmpty()) {
        alreadyExists = false;
      } else {
        Iterator iter = pending.iterator();
        while (true) {
          while (iter.hasNext()) {
            HLSStreamMessage item = (HLSStreamMessage)iter.next();
            if (Intrinsics.areEqual(item.getUrl(), stream.getUrl())) {
              alreadyExists = true;
              break;
            }
          }
          break;
        }
      }
    }

    if (alreadyExists) return;

    // The pending count can end up higher than the detected count, because addDetectedVideo may
    // still reject the same stream for a non-http URL or a duplicate.
    pending.add(stream);
    int count = pending.size();
    pendingCountState.setValue(count);

    pending.size();
    StringsKt.take(stream.getUrl(), 60);
    stream.getQuality();
    stream.getType();

    // The title is the localized default label plus the next ordinal: with two videos already
    // detected, the new one is named with " 3" appended.
    String defaultTitle = context.getString(com.segaiteam.sync.R.string.web_video);
    List existingVideos = (List)detectedVideosState.getValue();
    int nextIndex = existingVideos.size() + 1;

    String pageUrl = stream.getPageURL();
    String userAgent = stream.getUserAgent();

    DetectedVideo video = new DetectedVideo(
            UUID.randomUUID().toString(),
            stream.getUrl(),
            defaultTitle + " " + nextIndex,
            stream.getMediaType(),
            stream.getQuality(),
            0,
            0,
            0,
            pageUrl,
            userAgent
    );
    addDetectedVideo(video);

    WebView wv = webView;
    if (wv != null) {
      // Lets the page refresh its list if it defines that function; the guard keeps the script
      // harmless on pages that do not, and no result callback is needed.
      wv.evaluateJavascript(
              "if(window.nornerixUpdatePendingVideos) window.nornerixUpdatePendingVideos();",
              null
      );
    }
  }

  /**
   * Returns false without changing any state for non-http(s) URLs, then again for a URL already in
   * the detected list; it returns true only when the video is added.
   */
  public final boolean addDetectedVideo(DetectedVideo video) {
    if (!isHttpUrl(video.getUrl())) return false;

    MutableStateFlow flow = detectedVideosState;
    Collection current = (Collection)flow.getValue();
    // The current value is copied rather than mutated, so the list already emitted to collectors
    // stays unchanged and the flow receives a new list.
    ArrayList mutableList = (ArrayList) CollectionsKt.toMutableList(current);

    boolean isDuplicate = false;
    if (!mutableList.isEmpty()) {
      Iterator iter = mutableList.iterator();
      while (iter.hasNext()) {
        DetectedVideo existing = (DetectedVideo)iter.next();
        if (Intrinsics.areEqual(existing.getUrl(), video.getUrl())) {
          isDuplicate = true;
          break;
        }
      }
    }

    if (isDuplicate) {
      return false;
    }

    mutableList.add(video);
    flow.setValue(mutableList);

    // The detected count is kept equal to the size of the list just emitted.
    int size = mutableList.size();
    detectedCountState.setValue(size);

    return true;
  }

  public final void updateNavigationState() {
    // Without a WebView both navigation flags keep their previous values.
    WebView wv = webView;
    if (wv != null) {
      boolean canBack = wv.canGoBack();
      canGoBackState.setValue(canBack);

      boolean canForward = wv.canGoForward();
      canGoForwardState.setValue(canForward);
    }
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased at runtime, so the original checked exception propagates
    // unchanged; the RuntimeException return type lets a caller write "throw sneakyThrow(e)" so
    // the compiler treats that branch as ending.
    throw (T) thrown;
  }
}
