package com.nornerix.app.browser.model;

import app.core.StringConcatKt;
import app.core.StringOps;
import app.core.StringReplaceKt;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class URLHelper {
    public static final int $stable = 8;

    private static final SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final URLHelper INSTANCE = new URLHelper();

    private URLHelper() {
    }

    public final String faviconURL(String url) {
        url.getClass();
        String domain = extractDomain(url);
        if (domain == null) {
            return null;
        }
        return StringConcatKt.concat("https://www.google.com/s2/favicons?domain=", domain, "&sz=64");
    }

    /**
     * Any parse failure yields null, including a URL without a scheme such as "example.com".
     */
    public final String extractDomain(String url) {
        url.getClass();
        try {
            String host = new URL(url).getHost();
            if (host != null) {
                return StringReplaceKt.replace(host, "www.", "");
            }
        } catch (Exception e) {
            // malformed URLs yield no domain
        }
        return null;
    }

    public final String normalize(String url) {
        url.getClass();
        String lower = url.toLowerCase(Locale.ROOT);
        lower.getClass();
        String withoutTrailing = StringReplaceKt.endsWith(lower, "/", false) ? StringOps.dropLast(1, lower) : lower;
        String result = StringReplaceKt.replace(withoutTrailing, "https://", "");
        return StringReplaceKt.replace(StringReplaceKt.replace(result, "http://", ""), "www.", "");
    }

    public final String formatTime(long timestamp) {
        String format = timeFormatter.format(new Date(timestamp));
        format.getClass();
        return format;
    }
}
