/*
 * Stateless helpers that turn a URL string into a bare host, a favicon request link for that host,
 * a comparison key free of scheme and www, or an HH:mm clock label.
 */
package com.nornerix.app.browser.model;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class URLHelper {
    public static final int $stable = 8;

    private static final SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final URLHelper INSTANCE = new URLHelper();

    private URLHelper() {
    }

    /**
     * Returns null whenever extractDomain does, for example on a malformed URL; otherwise it asks
     * a public favicon service for a 64-pixel icon of the host.
     */
    public static String faviconURL(String url) {
        url.getClass();
        String domain = extractDomain(url);
        if (domain == null) {
            return null;
        }
        return "https://www.google.com/s2/favicons?domain=" + domain + "&sz=64";
    }

    public static String extractDomain(String url) {
        url.getClass();
        try {
            String host = new URL(url).getHost();
            if (host != null) {
                return StringsKt.replace(host, "www.", "", false);
            }
        } catch (Exception e) {
            // malformed URLs yield no domain
        }
        return null;
    }

    public static String normalize(String url) {
        url.getClass();
        String lower = url.toLowerCase(Locale.ROOT);
        lower.getClass();
        String withoutTrailing = StringsKt.endsWith(lower, "/", false) ? StringsKt.dropLast(lower, 1) : lower;
        String result = StringsKt.replace(withoutTrailing, "https://", "", false);
        return StringsKt.replace(StringsKt.replace(result, "http://", "", false), "www.", "", false);
    }

    public static String formatTime(long timestamp) {
        String format = timeFormatter.format(new Date(timestamp));
        format.getClass();
        return format;
    }
}
