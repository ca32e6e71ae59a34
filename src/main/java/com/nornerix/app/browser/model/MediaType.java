/*
 * Classifies a media URL as hls, progressive or unknown by looking for substrings in its
 * lowercased text. It also exposes a kotlinx enum serializer, which the companion builds lazily
 * once and then reuses. The static infer only forwards to the companion, so both entry points give
 * the same answer.
 */
package com.nornerix.app.browser.model;

import app.core.FrameCallback;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumSerializer;

public enum MediaType {

    hls,
    progressive,
    unknown;

    public static EnumEntries getEntries() { return ENTRIES; }
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    // Serializer is created lazily on first use
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FrameCallback(1));

    private static final KSerializer createSerializer() {
        return new EnumSerializer("com.nornerix.app.browser.model.MediaType", MediaType.values());
    }

    public static KSerializer buildSerializer() {
        return createSerializer();
    }

    /** Kotlin callers name it on the enum itself. */
    public static MediaType infer(String url) {
        return Companion.infer(url);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        private final KSerializer getCachedSerializer() {
            return (KSerializer) MediaType.cachedSerializerDelegate.getValue();
        }

        /**
         * Lowercasing with Locale.ROOT makes the match case-insensitive, and the test looks
         * anywhere in the string, query included. HLS markers are checked first, so a URL
         * containing both '.m3u8' and '.mp4' yields hls. A null url throws at the getClass check.
         */
        public final MediaType infer(String url) {
            url.getClass();
            String lower = url.toLowerCase(Locale.ROOT);
            lower.getClass();
            if (StringsKt.contains(lower, ".m3u8", false) || StringsKt.contains(lower, "format=m3u8", false)) {
                return MediaType.hls;
            }
            if (StringsKt.contains(lower, ".mp4", false) || StringsKt.contains(lower, ".m4v", false) ||
                StringsKt.contains(lower, ".mov", false) || StringsKt.contains(lower, ".webm", false)) {
                return progressive;
            }
            return unknown;
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }
    }
}
