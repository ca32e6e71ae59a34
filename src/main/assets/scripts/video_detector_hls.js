// Injected by VideoWebViewClient at every HTTPS page start, with the bridge's name put in for the
// interface-name placeholder. Notes the stream URLs the page requests and reports each once to
// the bridge's onStreamDetected as an HLSStreamMessage: {url, mediaType, type, pageURL, userAgent}.
// fetch and XMLHttpRequest give HLS playlists only (their .mp4/.ts pieces are mostly segments);
// <video>/<source> src gives HLS playlists and progressive files.
(function () {
    var bridge = window['__NORNERIX_INTERFACE_NAME__'];
    if (!bridge || window.__nornerixHlsDetector) {
        return;
    }
    window.__nornerixHlsDetector = true;

    var seen = {};
    var link = document.createElement('a');

    function absolute(url) {
        link.href = url;
        return link.href;
    }

    // "hls", "progressive" or null, from the address or, when known, the response's content type.
    function kindOf(url, contentType, fromElement) {
        if (/\.m3u8(\?|#|$)/i.test(url) || /format=m3u8/i.test(url) || /mpegurl/i.test(contentType || '')) {
            return 'hls';
        }
        if (fromElement && /\.(mp4|m4v|mov|webm)(\?|#|$)/i.test(url)) {
            return 'progressive';
        }
        return null;
    }

    function note(url, contentType, fromElement) {
        if (!url || typeof url !== 'string') {
            return;
        }
        try {
            url = absolute(url);
        } catch (e) {
            return;
        }
        if (!/^https?:/i.test(url) || seen[url]) {
            return;
        }
        var kind = kindOf(url, contentType, fromElement);
        if (!kind) {
            return;
        }
        seen[url] = true;
        try {
            bridge.onStreamDetected(JSON.stringify({
                url: url,
                mediaType: kind,
                type: kind,
                pageURL: location.href,
                userAgent: navigator.userAgent
            }));
        } catch (e) {
        }
    }

    if (window.fetch) {
        var originalFetch = window.fetch;
        window.fetch = function (input) {
            var url = typeof input === 'string' ? input : (input && input.url);
            note(url);
            var result = originalFetch.apply(this, arguments);
            if (result && result.then) {
                result.then(function (response) {
                    try {
                        note(response.url || url, response.headers.get('Content-Type'));
                    } catch (e) {
                    }
                }, function () {
                });
            }
            return result;
        };
    }

    if (window.XMLHttpRequest) {
        var originalOpen = XMLHttpRequest.prototype.open;
        XMLHttpRequest.prototype.open = function (method, url) {
            var request = this;
            note(String(url));
            request.addEventListener('load', function () {
                try {
                    note(request.responseURL || String(url), request.getResponseHeader('Content-Type'));
                } catch (e) {
                }
            });
            return originalOpen.apply(this, arguments);
        };
    }

    function scan(root) {
        if (!root || !root.querySelectorAll) {
            return;
        }
        var media = root.querySelectorAll('video, source');
        for (var i = 0; i < media.length; i++) {
            note(media[i].getAttribute('src'), null, true);
        }
        if (root.tagName === 'VIDEO' || root.tagName === 'SOURCE') {
            note(root.getAttribute('src'), null, true);
        }
    }

    // A media element that starts loading reports the address it chose.
    document.addEventListener('loadstart', function (event) {
        var target = event.target;
        if (target && target.tagName === 'VIDEO') {
            note(target.currentSrc || target.getAttribute('src'), null, true);
        }
    }, true);

    scan(document);
    if (window.MutationObserver) {
        new MutationObserver(function (mutations) {
            for (var i = 0; i < mutations.length; i++) {
                var mutation = mutations[i];
                if (mutation.type === 'attributes') {
                    scan(mutation.target);
                } else {
                    for (var j = 0; j < mutation.addedNodes.length; j++) {
                        scan(mutation.addedNodes[j]);
                    }
                }
            }
        }).observe(document, { childList: true, subtree: true, attributes: true, attributeFilter: ['src'] });
    }
})();
