// Injected by VideoWebViewClient when an HTTPS page finishes, with the button's text (escaped for
// a single-quoted string) and the bridge's name put in for the two placeholders. Shows one button;
// a tap reports the page's <video> elements to the bridge's onVideoDetected as VideoMessages
// (action "videoDetected"), and from then on a tap on one of those videos asks the app to play it
// through playVideo (action "playVideo").
(function () {
    var bridge = window['__NORNERIX_INTERFACE_NAME__'];
    var BUTTON_ID = 'nornerix-video-button';
    if (!bridge || !document.body || document.getElementById(BUTTON_ID)) {
        return;
    }

    function sourceOf(video) {
        var url = video.currentSrc || video.src;
        if (!url) {
            var source = video.querySelector('source[src]');
            url = source ? source.src : '';
        }
        return /^https?:/i.test(url) ? url : '';
    }

    function messageFor(video, action, url) {
        var duration = video.duration;
        return JSON.stringify({
            action: action,
            url: url,
            title: video.getAttribute('title') || '',
            duration: isFinite(duration) && duration > 0 ? Math.round(duration) : 0,
            width: video.videoWidth || 0,
            height: video.videoHeight || 0,
            isHLS: /\.m3u8(\?|#|$)/i.test(url) || /format=m3u8/i.test(url),
            pageURL: location.href,
            userAgent: navigator.userAgent
        });
    }

    function watchTaps(video) {
        if (video.__nornerixPlay) {
            return;
        }
        video.__nornerixPlay = true;
        video.addEventListener('click', function () {
            var url = sourceOf(video);
            if (url) {
                bridge.playVideo(messageFor(video, 'playVideo', url));
            }
        });
    }

    var button = document.createElement('button');
    button.id = BUTTON_ID;
    button.type = 'button';
    button.textContent = '__NORNERIX_BUTTON_TEXT__';
    button.style.cssText = 'position:fixed;right:16px;bottom:16px;z-index:2147483647;' +
        'padding:10px 16px;border:none;border-radius:20px;background:#1e88e5;color:#fff;' +
        'font:14px sans-serif;box-shadow:0 2px 6px rgba(0,0,0,0.3);';
    button.addEventListener('click', function (event) {
        event.preventDefault();
        event.stopPropagation();
        var videos = document.getElementsByTagName('video');
        for (var i = 0; i < videos.length; i++) {
            var url = sourceOf(videos[i]);
            if (url) {
                bridge.onVideoDetected(messageFor(videos[i], 'videoDetected', url));
                watchTaps(videos[i]);
            }
        }
    });
    document.body.appendChild(button);
})();
