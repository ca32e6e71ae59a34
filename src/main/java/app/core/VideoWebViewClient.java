/*
 * Feeds a browser WebView's page lifecycle into the view model's state flows and adds media
 * handling on top. onPageStarted resets per-page state and, on HTTPS pages, injects the HLS
 * detector script. onPageFinished publishes final loading, progress, URL and title values, then
 * injects the detector button script once per page, guarded by buttonShown, which onPageStarted
 * clears. shouldInterceptRequest watches requests for media URLs and launches sniff tasks.
 * shouldOverrideUrlLoading sends video links to VideoMessageHandler and cancels some navigations
 * made without a user gesture.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelKt;

import com.nornerix.app.browser.model.MediaType;
import com.segaiteam.sync.R;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.json.JSONObject;

/**
 * WebViewClient 实现类
 * 维护页面状态、注入视频嗅探脚本、拦截视频链接与可疑跳转
 */
public final class VideoWebViewClient extends WebViewClient {

    /**
     * Receives every state update and bridge update made by this client. Its viewModelScope runs
     * the title, sniff and playback tasks.
     */
    public final BrowserViewModel viewModel;
    public final Context context;
    /**
     * Per-page flag shared with the caller. It is set true right after the button script step and,
     * within this class, set false only at each page start.
     */
    public final MutableBooleanState buttonShown;
    /**
     * Raw label for the injected button; onPageFinished escapes it before substituting it into the
     * script.
     */
    public final String buttonText;

    public VideoWebViewClient(
            BrowserViewModel viewModel,
            Context context,
            MutableBooleanState buttonShown,
            String buttonText
    ) {
        super();
        this.viewModel = viewModel;
        this.context = context;
        this.buttonShown = buttonShown;
        this.buttonText = buttonText;
    }

    // Logic: 提取一级域名用于比较
    public static final String extractDomain(String host) {
        // A null host returns null, and callers then treat the root domain as unknown.
        if (host == null) {
            return null;
        }
        
        // 简单实现：提取最后两个部分
        // 例如: www.example.com -> example.com
        // music.qq.com -> qq.com
        List<String> parts = StringsKt.split(host, new String[]{"."}, false, 0);
        
        // A host with fewer than two labels, such as "localhost" or an empty string, is returned
        // unchanged because split yields a single part.
        if (parts.size() >= 2) {
            return parts.get(parts.size() - 2) + "." + parts.get(parts.size() - 1);
        }
        
        return host;
    }

    // Logic: 页面加载完成，更新状态并强制应用宽屏布局
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // 包含：页面加载完成处理、标题获取、URL更新、标题保存、强制宽屏布局、HTTPS页面自动注入流媒体嗅探按钮
        String title = view != null ? view.getTitle() : null;
        MutableStateFlow loadingState = this.viewModel.loadingState;
        // Loading is marked done and progress is set to 1.0, whatever value it held before.
        loadingState.setValue(Boolean.FALSE);
        MutableStateFlow progressState = this.viewModel.progressState;
        progressState.setValue(Float.valueOf(1.0f));
        // A null url leaves the bridge and pageUrlState untouched, but the title and navigation
        // state are still updated.
        if (url != null) {
            this.viewModel.updateJsBridge(url);
            MutableStateFlow pageState = this.viewModel.pageUrlState;
            pageState.setValue(url);
        }
        if (title == null) {
            title = "";
        }
        MutableStateFlow titleState = this.viewModel.titleState;
        titleState.setValue(title);
        this.viewModel.updateNavigationState();

        // The title task runs only off the home page and only when both url and title are
        // non-empty. Blank titles and the home page never reach PageTitleFetchTask.
        if (!this.viewModel.isOnHomePage()) {
            if (url != null && url.length() != 0 && title.length() != 0) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new PageTitleFetchTask(viewModel, title, url, null, 1));
            }
        }

        // The cast unboxes the flow value, so the flag must not be null. The viewport script also
        // runs from onPageStarted. Running it again after load rewrites a viewport meta tag the
        // page parsed after the start, which would otherwise keep its own width.
        boolean isEnabled = (Boolean) viewModel.useDesktopModeState.getValue();
        String viewportScript = null;
        // Logic: 只有当 isEnabled 为 true 时才执行
        
        if (isEnabled) {
            // The script forces a layout width of 1024 at half scale, either by editing the
            // existing viewport meta tag or by inserting a new one at the front of head. It then
            // fires resize.
            viewportScript = StringsKt.trimIndent("\n" +
                "            (function() {\n" +
                "                // 查找现有的 viewport meta 标签\n" +
                "                var viewport = document.querySelector('meta[name=\"viewport\"]');\n" +
                "                \n" +
                "                if (viewport) {\n" +
                "                    // 修改现有的 viewport\n" +
                "                    viewport.setAttribute('content', 'width=1024, initial-scale=0.5, minimum-scale=0.25, maximum-scale=3.0, user-scalable=yes');\n" +
                "                } else {\n" +
                "                    // 创建新的 viewport meta 标签\n" +
                "                    var meta = document.createElement('meta');\n" +
                "                    meta.name = 'viewport';\n" +
                "                    meta.content = 'width=1024, initial-scale=0.5, minimum-scale=0.25, maximum-scale=3.0, user-scalable=yes';\n" +
                "                    \n" +
                "                    // 插入到 head 的最前面（优先级最高）\n" +
                "                    var head = document.head || document.getElementsByTagName('head')[0];\n" +
                "                    if (head) {\n" +
                "                        head.insertBefore(meta, head.firstChild);\n" +
                "                    }\n" +
                "                }\n" +
                "                \n" +
                "                // 触发 resize 事件，让页面重新计算布局\n" +
                "                window.dispatchEvent(new Event('resize'));\n" +
                "            })();\n" +
                "        ");
        }

        if (viewportScript != null && view != null) {
            view.evaluateJavascript(viewportScript, null);
        }

        // Plain HTTP pages get no detector button; the same HTTPS test gates the HLS script in
        // onPageStarted.
        if (BrowserViewModel.isHttpsUrl(url)) {
            boolean shown = (Boolean) this.buttonShown.getValue();
            if (!shown) {
                String script = AssetReader.readAsset(this.context, "scripts/video_detector_button.js");
                
                // Backslashes must be doubled first, or the backslashes added for quotes and line
                // breaks would be doubled again. Example: It's followed by a newline and OK
                // becomes It\'s\nOK, which fits a placeholder inside a single-quoted JavaScript
                // string.
                String buttonText = this.buttonText;
                
                // 转义按钮文字，以便放入 JS 字符串
                buttonText = StringsKt.replace(buttonText, "\\", "\\\\", false);
                buttonText = StringsKt.replace(buttonText, "'", "\\'", false);
                buttonText = StringsKt.replace(buttonText, "\n", "\\n", false);
                buttonText = StringsKt.replace(buttonText, "\r", "\\r", false);
                
                String injectScript = StringsKt.replace(script, "__NORNERIX_BUTTON_TEXT__", buttonText, false);
                // Every occurrence of both placeholders is replaced. The interface name is the
                // same one substituted into the HLS detector script.
                String finalScript = StringsKt.replace(injectScript, "__NORNERIX_INTERFACE_NAME__", "NornerixVideoHandler", false);

                if (view != null) {
                    view.evaluateJavascript(finalScript, null);
                }

                // The flag is set even when view is null, so the button is not retried until the
                // next page start clears it.
                this.buttonShown.setValue(Boolean.TRUE);
            }
        }
    }

    // Logic: 重置缓存变量
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // 包含：重置按钮显示状态、更新URL、重置流媒体嗅探状态、注入流媒体嗅探脚本、强制宽屏布局
        
        if (url != null) {
            this.viewModel.updateJsBridge(url);
            this.viewModel.pageUrlState.setValue(url);
            this.viewModel.loadingState.setValue(Boolean.TRUE);
            this.viewModel.progressState.setValue(Float.valueOf(0.0f));
            this.viewModel.updateNavigationState();
            // Detected videos, counts and pending streams from the previous page are cleared so
            // they do not carry over into the new one.
            this.viewModel.detectedVideosState.setValue(CollectionsKt.emptyList());
            this.viewModel.detectedCountState.setValue(0);
            // Logic: 清理防刷缓存
            this.viewModel.pendingStreams.clear();
            this.viewModel.pendingCountState.setValue(0);
        }

        this.buttonShown.setValue(Boolean.FALSE);

        // The HLS detector is injected at page start, only on HTTPS pages and only with a non-null
        // view; the asset is read anew each time.
        if (BrowserViewModel.isHttpsUrl(url)) {
            // Logic: HTTPS 页面才注入
            if (view != null) {
                String script = AssetReader.readAsset(this.context, "scripts/video_detector_hls.js");
                String finalScript = StringsKt.replace(script, "__NORNERIX_INTERFACE_NAME__", "NornerixVideoHandler", false);
                view.evaluateJavascript(finalScript, null);
            }
        }

        // Same desktop-mode viewport rewrite as in onPageFinished, applied as soon as loading
        // begins.
        boolean isEnabled2 = (Boolean) viewModel.useDesktopModeState.getValue();
        String viewportScript = null;
        // Logic: 只有当 isEnabled 为 true 时才执行
        
        if (isEnabled2) {
            viewportScript = StringsKt.trimIndent("\n" +
                "            (function() {\n" +
                "                // 查找现有的 viewport meta 标签\n" +
                "                var viewport = document.querySelector('meta[name=\"viewport\"]');\n" +
                "                \n" +
                "                if (viewport) {\n" +
                "                    // 修改现有的 viewport\n" +
                "                    viewport.setAttribute('content', 'width=1024, initial-scale=0.5, minimum-scale=0.25, maximum-scale=3.0, user-scalable=yes');\n" +
                "                } else {\n" +
                "                    // 创建新的 viewport meta 标签\n" +
                "                    var meta = document.createElement('meta');\n" +
                "                    meta.name = 'viewport';\n" +
                "                    meta.content = 'width=1024, initial-scale=0.5, minimum-scale=0.25, maximum-scale=3.0, user-scalable=yes';\n" +
                "                    \n" +
                "                    // 插入到 head 的最前面（优先级最高）\n" +
                "                    var head = document.head || document.getElementsByTagName('head')[0];\n" +
                "                    if (head) {\n" +
                "                        head.insertBefore(meta, head.firstChild);\n" +
                "                    }\n" +
                "                }\n" +
                "                \n" +
                "                // 触发 resize 事件，让页面重新计算布局\n" +
                "                window.dispatchEvent(new Event('resize'));\n" +
                "            })();\n" +
                "        ");
        }

        if (viewportScript != null && view != null) {
            view.evaluateJavascript(viewportScript, null);
        }
    }

    // Logic: 仅处理主框架错误
    @Override
    @SuppressWarnings("DEPRECATION")
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // A null request counts as not main-frame, so it is ignored along with all subresource
        // failures. Only main-frame failures reach the UI.
        boolean isMainFrame = false;
        if (request != null) {
            isMainFrame = request.isForMainFrame();
        }

        // Logic: 仅处理主框架错误
        if (!isMainFrame) {
            return;
        }

        if (error != null) {
            error.getErrorCode();
        }

        // The platform description is preferred; the web_page_load_failed string is used when none
        // is given.
        String description = null;
        if (error != null) {
            CharSequence desc = error.getDescription();
            if (desc != null) {
                description = desc.toString();
            }
        }

        String failingUrl = null;
        if (request != null) {
            Uri uri = request.getUrl();
            if (uri != null) {
                failingUrl = uri.toString();
            }
        }

        // 仅当出错请求与当前页面同一主机（或无法判断主机）时才显示错误
        String currentHost = null;
        // Hosts are compared exactly, not by root domain. Example: a page on a.test failing at
        // cdn.a.test gives two different hosts, so nothing is shown. A null failing URL makes new
        // URL("") throw, leaves failingHost null, and the error is shown.
        try {
            currentHost = new URL((String) this.viewModel.pageUrlState.getValue()).getHost();
        } catch (Exception e) {}
        String failingHost = null;
        try {
            failingHost = new URL(failingUrl == null ? "" : failingUrl).getHost();
        } catch (Exception e) {}

        // An unknown host on either side counts as a match, so unparsable URLs surface the error.
        if (currentHost == null || failingHost == null || currentHost.equals(failingHost)) {
            MutableStateFlow errorState = this.viewModel.lastMessageState;
            if (description == null) {
                description = this.viewModel.context.getString(R.string.web_page_load_failed);
            }
            errorState.setValue(description);
            MutableStateFlow errorVisibleState = this.viewModel.hasErrorState;
            errorVisibleState.setValue(Boolean.TRUE);
        }
    }

    // Logic: 拦截网络请求，嗅探媒体地址
    @Override
    @SuppressWarnings("DEPRECATION")
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The platform calls this off the UI thread. Sniffing is handed to MediaSniffTask in the
        // view model scope, and the response is left unchanged.
        if (request != null) {
            Uri uri = request.getUrl();
            if (uri != null) {
                String normalizedUrl = uri.toString();
                if (normalizedUrl != null) {
                    // A missing Referer header passes null to the sniff task.
                    String referer = request.getRequestHeaders().get("Referer");
                    String trimmedUrl = StringsKt.trim((CharSequence) normalizedUrl).toString();
                    // Whitespace is trimmed before the empty and HTTP checks. URLs whose MediaType
                    // is inferred as unknown are skipped.
                    if (trimmedUrl.length() != 0 && BrowserViewModel.isHttpUrl(trimmedUrl)) {
                        MediaType type = MediaType.Companion.infer(trimmedUrl);
                        if (type != MediaType.unknown) {
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new MediaSniffTask(viewModel, referer, trimmedUrl, type, null));
                        }
                    }
                }
            }
        }

        // Returning super's result lets the WebView load the request itself.
        return super.shouldInterceptRequest(view, request);
    }

    // Logic: 拦截跳转
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request falls through to false and loads normally.
        if (request != null) {
            String urlStr = request.getUrl().toString();

            // Logic: 检查是否为视频文件链接
            String lowerUrl = (request.getUrl().getEncodedPath() + "?" + request.getUrl().getEncodedQuery()).toLowerCase(Locale.ROOT);

            // Matching is a substring test on the lowercased path and query, so an extension inside
            // the query also counts, e.g. "page?f=a.mp4"; a host such as www.webmd.com does not.
            List<String> videoExtensions = CollectionsKt.listOf(new String[]{".mp4", ".m3u8", ".webm", ".mkv", ".mov", ".avi"});
            
            // Logic: 遍历扩展名列表检查
            boolean hasExtension = false;
            for (String ext : videoExtensions) {
                if (StringsKt.contains(lowerUrl, ext, false)) {
                    hasExtension = true;
                    break;
                }
            }

            if (hasExtension) {
                // Logic: 如果是视频链接，使用内置播放器打开
                String pageUrl = view != null ? view.getUrl() : null;
                if (pageUrl == null) {
                    pageUrl = "";
                }

                // HLS is flagged by the same substring test, so .m3u8 anywhere in the path or
                // query counts.
                boolean isHLS = StringsKt.contains(lowerUrl, ".m3u8", false);

                // 构建 JSON payload
                String jsonPayload = StringsKt.trimIndent("\n" +
                    "                                {\"action\":\"playVideo\",\"url\":" + JSONObject.quote(urlStr) + ",\"title\":\"\",\"isHLS\":" + isHLS + ",\"pageURL\":" + JSONObject.quote(pageUrl) + "}\n" +
                    "                            ");
                
                // The payload quotes both URLs with JSONObject.quote and carries an empty title
                // and a bare boolean isHLS. Returning true cancels the WebView's own navigation to
                // the file.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new VideoMessageHandler(jsonPayload, viewModel, null));
                
                return true;
            }

            // Logic: 记录URL跳转
            if (request.isForMainFrame()) {
                viewModel.updateJsBridge(urlStr);
            }

            // Logic: 分析广告跳转
            boolean hasGesture = request.hasGesture();
            boolean isRedirect = request.isRedirect();
            boolean isMainFrame = request.isForMainFrame();

            // Logic: 广告拦截策略1
            // 检测非用户操作的重定向（疑似广告跳转）
            boolean isSuspiciousRedirect = false;
            // Only redirects without a user gesture are compared. Example: news.example.com
            // redirecting to video.example.com gives example.com on both sides and is allowed,
            // while a redirect to ads.other.test gives other.test and is cancelled. An empty
            // current URL makes new URL throw, leaves the current domain null, and the redirect is
            // cancelled.
            if (isRedirect) {
                if (!hasGesture) {
                    // 如果不是用户手势，且是重定向，拦截
                    
                    // Logic: 检查是否是同一域名下的重定向 (放宽限制)
                    String currentUrl = view != null ? view.getUrl() : null;
                    if (currentUrl == null) {
                        currentUrl = "";
                    }
                    
                    String currentHost = null;
                    try { currentHost = new java.net.URL(currentUrl).getHost(); } catch (Exception e) {}
                    
                    String targetHost = request.getUrl().getHost();

                    String currentDomain = extractDomain(currentHost);
                    String targetDomain = extractDomain(targetHost);

                    // 如果一级域名不同，则拦截
                    boolean sameRootDomain = false;
                    if (currentDomain != null && targetDomain != null) {
                        sameRootDomain = currentDomain.equals(targetDomain);
                    }
                    
                    if (sameRootDomain) {
                        // 同一站点下的重定向，放行 (e.g. music.qq.com -> y.qq.com)
                        isSuspiciousRedirect = false;
                    } else {
                        // 跨域重定向，拦截
                        isSuspiciousRedirect = true;
                    }
                }
            }

            // Returning true cancels the navigation without loading anything in its place.
            if (isSuspiciousRedirect) {
                return true; // 拦截不明重定向
            }

            // Logic: 广告拦截策略2
            // 拦截非用户手势触发的子框架跳转
            if (!isMainFrame && !hasGesture) {
                // Reached by every subframe navigation without a user gesture, redirect or not; it
                // is cancelled whatever its host.
                StringsKt.take(urlStr, 60);
                return true;
            }
        }

        // Everything else, including gestured navigations and non-redirect main-frame loads,
        // proceeds in the WebView.
        return false; // 默认允许
    }
}
