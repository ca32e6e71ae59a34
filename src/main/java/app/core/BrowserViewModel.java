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

public final class BrowserViewModel extends BaseViewModel {

  public final Context context;
  public final WebBrowserConfiguration config;
  public final EntitlementStateFlow addressState;          public final EntitlementHolder addressDelegate;
  public final EntitlementStateFlow pageUrlState;          public final EntitlementHolder pageUrlDelegate;
  public final EntitlementStateFlow titleState;            public final EntitlementHolder titleDelegate;
  public final EntitlementStateFlow loadingState;          public final EntitlementHolder loadingDelegate;
  public final EntitlementStateFlow progressState;         public final EntitlementHolder progressDelegate;
  public final EntitlementStateFlow canGoBackState;         public final EntitlementHolder canGoBackDelegate;
  public final EntitlementStateFlow canGoForwardState;      public final EntitlementHolder canGoForwardDelegate;
  public final EntitlementStateFlow detectedVideosState;   public final EntitlementHolder detectedVideosDelegate;
  public final EntitlementStateFlow detectedCountState;    public final EntitlementHolder detectedCountDelegate;
  public final EntitlementStateFlow pendingCountState;     public final EntitlementHolder pendingCountDelegate;
  public final ArrayList pendingStreams;
  public final EntitlementStateFlow isDownloadingState;     public final EntitlementHolder isDownloadingDelegate;
  public final EntitlementStateFlow hasErrorState;         public final EntitlementHolder hasErrorDelegate;
  public final EntitlementStateFlow isPlayingState;        public final EntitlementHolder isPlayingDelegate;
  public final EntitlementStateFlow isFullscreenState;     public final EntitlementHolder isFullscreenDelegate;
  public final EntitlementStateFlow selectedVideoState;    public final EntitlementHolder selectedVideoDelegate;
  public final EntitlementStateFlow selectedQualityState;   public final EntitlementHolder selectedQualityDelegate;
  public final EntitlementStateFlow errorMessageState;     public final EntitlementHolder errorMessageDelegate;
  public final EntitlementStateFlow isMutedState;          public final EntitlementHolder isMutedDelegate;
  public final EntitlementStateFlow mediaTypeState;
  public final EntitlementStateFlow downloadProgressState;  public final EntitlementHolder downloadProgressDelegate;
  public final EntitlementStateFlow useDesktopModeState;    public final EntitlementHolder useDesktopModeDelegate;
  public final EntitlementStateFlow lastMessageState;       public final EntitlementHolder lastMessageDelegate;
  public final EntitlementStateFlow isSavingState;         public final EntitlementHolder isSavingDelegate;
  public final BookmarkStore bookmarkStore;
  public final HistoryRepository historyRepository;
  public final EntitlementHolder bookmarksDelegate;
  public final EntitlementHolder historyGroupsDelegate;
  public final VideoHandlerBridge jsInterface;
  public boolean jsBridgeAttached = false;
  public WebView webView = null;

  public BrowserViewModel(Context context, WebBrowserConfiguration conf) {
    super();
    this.context = context;
    this.config = conf;
    this.addressState = FlowUtil.stateOf(conf.defaultUrl);
    this.addressDelegate = new EntitlementHolder(addressState);
    this.pageUrlState = FlowUtil.stateOf("");
    this.pageUrlDelegate = new EntitlementHolder(pageUrlState);
    this.titleState = FlowUtil.stateOf("");
    this.titleDelegate = new EntitlementHolder(titleState);
    this.loadingState = FlowUtil.stateOf(false);
    this.loadingDelegate = new EntitlementHolder(loadingState);
    this.progressState = FlowUtil.stateOf(0.0f);
    this.progressDelegate = new EntitlementHolder(progressState);
    this.canGoBackState = FlowUtil.stateOf(false);
    this.canGoBackDelegate = new EntitlementHolder(canGoBackState);
    this.canGoForwardState = FlowUtil.stateOf(false);
    this.canGoForwardDelegate = new EntitlementHolder(canGoForwardState);
    this.detectedVideosState = FlowUtil.stateOf(EmptyItems.INSTANCE);
    this.detectedVideosDelegate = new EntitlementHolder(detectedVideosState);
    this.detectedCountState = FlowUtil.stateOf(0);
    this.detectedCountDelegate = new EntitlementHolder(detectedCountState);
    EntitlementStateFlow pendingCountFlow = FlowUtil.stateOf(0);
    this.pendingCountState = pendingCountFlow;
    this.pendingCountDelegate = new EntitlementHolder(pendingCountFlow);

    this.pendingStreams = new ArrayList();

    this.isDownloadingState = FlowUtil.stateOf(false);
    this.isDownloadingDelegate = new EntitlementHolder(isDownloadingState);

    this.hasErrorState = FlowUtil.stateOf(false);
    this.hasErrorDelegate = new EntitlementHolder(hasErrorState);

    FlowUtil.stateOf(false);
    this.isPlayingState = FlowUtil.stateOf(false);
    this.isPlayingDelegate = new EntitlementHolder(isPlayingState);

    this.isFullscreenState = FlowUtil.stateOf(false);
    this.isFullscreenDelegate = new EntitlementHolder(isFullscreenState);

    this.selectedVideoState = FlowUtil.stateOf(null);
    this.selectedVideoDelegate = new EntitlementHolder(selectedVideoState);

    this.selectedQualityState = FlowUtil.stateOf(null);
    this.selectedQualityDelegate = new EntitlementHolder(selectedQualityState);

    this.errorMessageState = FlowUtil.stateOf(null);
    this.errorMessageDelegate = new EntitlementHolder(errorMessageState);

    this.isMutedState = FlowUtil.stateOf(false);
    this.isMutedDelegate = new EntitlementHolder(isMutedState);

    this.mediaTypeState = FlowUtil.stateOf(MediaType.unknown);

    this.downloadProgressState = FlowUtil.stateOf(null);
    this.downloadProgressDelegate = new EntitlementHolder(this.downloadProgressState);

    this.useDesktopModeState = FlowUtil.stateOf(false);
    this.useDesktopModeDelegate = new EntitlementHolder(this.useDesktopModeState);

    this.lastMessageState = FlowUtil.stateOf(null);
    this.lastMessageDelegate = new EntitlementHolder(this.lastMessageState);

    this.isSavingState = FlowUtil.stateOf(false);
    this.isSavingDelegate = new EntitlementHolder(this.isSavingState);

    BookmarkStoreCompanion companion = BookmarkStore.Companion;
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

    HistoryRepositoryCompanion historyCompanion = HistoryRepository.Companion;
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

    this.bookmarksDelegate = bookmarkStore.bookmarks;

    this.historyGroupsDelegate = historyRepository.groupsView;

    jsInterface = new VideoHandlerBridge(this);

    ViewFocusUtil.launch(ComposeUtil.scopeOf(this), null, null, new SuspendTask(12, null, this), 3);
  }

  @Override
  public final void onCleared() {
    if (webView != null) {
      webView.removeJavascriptInterface("NornerixVideoHandler");
    }
    webView = null;
    jsBridgeAttached = false;
  }



  public final boolean isSecurePage(String targetUrl) {
    EntitlementStateFlow pageFlow = pageUrlState;
    String current = targetUrl;
    if (targetUrl != null) {
      if (!TextUtil.isBlank(targetUrl)) {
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
    boolean desktop = (Boolean)useDesktopModeState.getValue();
    WebBrowserConfiguration conf = config;
    if (desktop) {
      return conf.desktopUserAgent;
    }
    return conf.userAgent;
  }

  public final boolean isCurrentPage() {
    String current = (String)pageUrlState.getValue();
    Locale locale = Locale.ROOT;
    String lowerCurrent = getLowerCase(current, locale);
    String defaultUrl = config.defaultUrl;
    String lowerDefault = getLowerCase(defaultUrl, locale);

    if (lowerCurrent.length() != 0 && !lowerCurrent.equals(lowerDefault)) {
      String v1 = TextUtil.trimEnd(StringUtil.replace(StringUtil.replace(lowerCurrent, "https://", ""), "http://", ""), '/');
      String v2 = TextUtil.trimEnd(StringUtil.replace(StringUtil.replace(lowerDefault, "https://", ""), "http://", ""), '/');
      return ObjectUtil.areEqual(v1, v2);
    }

    return true;
  }

  private static String getLowerCase(String s, Locale locale) {
    return s.toLowerCase(locale);
  }

  public final void loadUrl(String url) {
    String trimmed = TextUtil.trim(url).toString();
    if (trimmed.length() == 0) {
      return;
    }
    String finalUrl = "about:blank";
    if (trimmed.equalsIgnoreCase("about:blank")) {
      EntitlementStateFlow addrFlow = addressState;
      addrFlow.updateState(null, "about:blank");

      WebView wv = webView;
      if (wv != null) {
        wv.loadUrl("about:blank");
      }
    } else {
      EntitlementStateFlow addrFlow = addressState;

      String candidate = TextUtil.trim(trimmed).toString();
      resolve: {
        // input without a scheme is searched for unless it looks like a host
        if (!StringUtil.isEqual(candidate, "about:blank") && UrlRules.schemeSeparatorIndex(candidate) == null) {
          boolean isQuery = false;
          for (int i = 0; i < candidate.length(); i++) {
            if (ViewFocusUtil.isWhitespace(candidate.charAt(i))) {
              isQuery = true;
              break;
            }
          }
          if (!isQuery) {
            isQuery = !(TextUtil.containsChar(candidate, '.')
                    || StringUtil.startsWith(candidate, "localhost", true)
                    || candidate.length() > 0 && ViewFocusUtil.charEquals(candidate.charAt(0), '[', false));
          }
          if (isQuery) {
            String query;
            try {
              query = URLEncoder.encode(trimmed, "UTF-8");
            } catch (UnsupportedEncodingException e) {
              throw sneakyThrow(e);
            }
            finalUrl = ConcatUtil.concat("https://www.google.com/search?q=", query);
            break resolve;
          }
        }

        String input = TextUtil.trim(trimmed).toString();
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
          if ((scheme.equals("localhost") || TextUtil.containsChar(scheme, '.')) && rest.length() > 0) {
            boolean digitsOnly = true;
            for (int i = 0; i < rest.length(); i++) {
              char c = rest.charAt(i);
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
          if (UrlRules.specialSchemes.contains(scheme) || !(scheme.equals("http") || scheme.equals("https"))) {
            finalUrl = input;
            break normalize;
          }
          finalUrl = scheme.concat(input.substring(separator.intValue()));
          if (!scheme.equals("http")) {
            break normalize;
          }

          // plain http is upgraded to https except for local and private IPv4 hosts
          String afterScheme = TextUtil.substringAfter(finalUrl, "://", "");
          ArrayList delimiterIndices = new ArrayList();
          for (Character delimiter : (Iterable<Character>) ListUtil.listOf(new Character[]{'/', '?', '#'})) {
            int index = TextUtil.indexOf(afterScheme, delimiter, 0, 6);
            if (index >= 0) {
              delimiterIndices.add(index);
            }
          }
          Integer end = (Integer) CollectionUtil.minOrNull(delimiterIndices);
          String authority = afterScheme.substring(0, end != null ? end.intValue() : afterScheme.length());
          String hostPart;
          if (StringUtil.startsWith(authority, "[", false)) {
            String bracketed = TextUtil.substringBefore(authority, ']');
            CharSequence stripped = "";
            char[] brackets = {'['};
            int bracketedLength = bracketed.length();
            for (int i = 0; i < bracketedLength; i++) {
              if (!CharArrayUtil.contains(brackets, bracketed.charAt(i))) {
                stripped = bracketed.subSequence(i, bracketed.length());
                break;
              }
            }
            hostPart = stripped.toString();
          } else {
            hostPart = TextUtil.substringBefore(authority, ':');
          }
          String host = hostPart.toLowerCase(Locale.ROOT);
          if (host.length() == 0) {
            finalUrl = "https".concat(finalUrl.substring(4));
            break normalize;
          }
          if (host.equals("localhost") || host.equals("::1")) {
            break normalize;
          }
          List parts = TextUtil.split(host, new char[]{'.'});
          if (parts.size() != 4) {
            finalUrl = "https".concat(finalUrl.substring(4));
            break normalize;
          }
          Iterator partIter = parts.iterator();
          while (partIter.hasNext()) {
            if (StringUtil.toIntOrNull((String) partIter.next()) == null) {
              finalUrl = "https".concat(finalUrl.substring(4));
              break normalize;
            }
          }
          ArrayList octets = new ArrayList(IterableUtil.sizeOrDefault(parts, 10));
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

        Uri uri = Uri.parse(finalUrl);
        if (uri != null) {
          for (UrlRewriter rewriter : (List<UrlRewriter>) UrlRules.rewriters) {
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

      addrFlow.updateState(null, finalUrl);

      updateJsBridge(finalUrl);

      WebView wv = webView;
      if (wv != null) {
        wv.loadUrl(finalUrl);
      }
    }
  }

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

  public static boolean isHttpsUrl(String input) {
    Object trimmed;
    if(input != null){
      trimmed = TextUtil.trim(input).toString();
    }
    else {
      trimmed = null;
    }
    if (trimmed == null) trimmed = "";
    String trimmedStr = (String)trimmed;
    if (trimmedStr.length() == 0) return false;

    Object parsedScheme = null;
    try {
      Object parsedUri = Uri.parse(trimmedStr);
      Object scheme = ((Uri)parsedUri).getScheme();
      parsedScheme = scheme;
    } catch (Throwable e) {
      parsedScheme = new FailureResult(e);
    }

    String str = (String)(parsedScheme instanceof FailureResult ? null : parsedScheme);
    return StringUtil.isEqual(str, "https");
  }

  public static boolean isHttpUrl(String urlString) {
    Object parsedScheme = null;
    try {
      Uri uri = Uri.parse(TextUtil.trim(urlString).toString());
      parsedScheme = uri.getScheme();
    } catch (Throwable e) {
      parsedScheme = new FailureResult(e);
    }

    String str = (String)(parsedScheme instanceof FailureResult ? null : parsedScheme);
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
    if (pending != null) {
      if (pending.isEmpty()) {
        alreadyExists = false;
      } else {
        Iterator iter = pending.iterator();
        while (true) {
          while (iter.hasNext()) {
            HLSStreamMessage item = (HLSStreamMessage)iter.next();
            if (ObjectUtil.areEqual(item.getUrl(), stream.getUrl())) {
              alreadyExists = true;
              break;
            }
          }
          break;
        }
      }
    }

    if (alreadyExists) return;

    pending.add(stream);
    int count = pending.size();
    EntitlementStateFlow pendingFlow = pendingCountState;
    pendingFlow.updateState(null, count);

    pending.size();
    TextUtil.take(60, stream.getUrl());
    stream.getQuality();
    stream.getType();

    Context ctx = context;
    String defaultTitle = ctx.getString(com.segaiteam.sync.R.string.web_video);
    List existingVideos = (List)detectedVideosState.getValue();
    int nextIndex = existingVideos.size() + 1;

    String pageUrl = stream.getPageURL();
    String userAgent = stream.getUserAgent();

    DetectedVideo video = new DetectedVideo(
            null,
            stream.getUrl(),
            defaultTitle + " " + nextIndex,
            stream.getMediaType(),
            stream.getQuality(),
            0,
            0,
            0,
            pageUrl,
            userAgent,
            225,
            null
    );
    addDetectedVideo(video);

    WebView wv = webView;
    if (wv != null) {
      wv.evaluateJavascript(
              "if(window.nornerixUpdatePendingVideos) window.nornerixUpdatePendingVideos();",
              null
      );
    }
  }

  public final boolean addDetectedVideo(DetectedVideo video) {
    if (!isHttpUrl(video.getUrl())) return false;

    EntitlementStateFlow flow = detectedVideosState;
    Collection current = (Collection)flow.getValue();
    ArrayList mutableList = CollectionUtil.toMutableList(current);

    boolean isDuplicate = false;
    if (!mutableList.isEmpty()) {
      Iterator iter = mutableList.iterator();
      while (iter.hasNext()) {
        DetectedVideo existing = (DetectedVideo)iter.next();
        if (ObjectUtil.areEqual(existing.getUrl(), video.getUrl())) {
          isDuplicate = true;
          break;
        }
      }
    }

    if (isDuplicate) {
      return false;
    }

    mutableList.add(video);
    flow.updateState(null, mutableList);

    int size = mutableList.size();
    EntitlementStateFlow countFlow = detectedCountState;
    countFlow.updateState(null, size);

    return true;
  }

  public final void updateNavigationState() {
    WebView wv = webView;
    if (wv != null) {
      boolean canBack = wv.canGoBack();
      EntitlementStateFlow backFlow = canGoBackState;
      backFlow.updateState(null, canBack);

      boolean canForward = wv.canGoForward();
      EntitlementStateFlow forwardFlow = canGoForwardState;
      forwardFlow.updateState(null, canForward);
    }
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
