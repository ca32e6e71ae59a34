package app.core;

import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The player overlay of the browser screen (BrowserHelpers.BrowserContent): a detected video played
 * full size over the page in an Android VideoView, which asks for the stream (an HLS playlist or a
 * file) with the page's user agent and the page as referer, as the site expects. A title row with
 * a close button sits above it. isHls is kept for the caption; the platform player reads both.
 */
public final class SharedUtils {
    private SharedUtils() {
    }

    public static void VideoPlayer(Uri uri, String title, String pageUrl, boolean isHls, String userAgent,
            Map headers, Function0 onClose, Object modifier, ComposerState composer, int changed, int defaults) {
        composer.startReplaceGroup(-1271);
        Map<String, String> requestHeaders = new HashMap<>();
        if (headers != null) {
            requestHeaders.putAll(headers);
        }
        if (userAgent != null) {
            requestHeaders.put("User-Agent", userAgent);
        }
        if (pageUrl != null && pageUrl.length() != 0) {
            requestHeaders.put("Referer", pageUrl);
        }
        ViewNodes.layout(composer, AxisPolicy.column(null, null), modifier, (c, ch) -> {
            ViewNodes.layout(c, AxisPolicy.row(null, Alignment.CENTER), null, (c2, ch2) -> {
                String caption = title == null ? "" : title;
                ViewNodes.text(c2, isHls ? caption + " (HLS)" : caption, RowWeights.fillWeight());
                BrowserBars.button("Close", true, onClose, c2);
                return Unit.INSTANCE;
            });
            androidx.compose.ui.viewinterop.a_2.b(context -> {
                VideoView view = new VideoView((Context) context);
                view.setVideoURI(uri, requestHeaders);
                view.setOnPreparedListener(player -> view.start());
                return view;
            }, RowWeights.fillWeight(), null, c, 0, 0);
            return Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }
}
