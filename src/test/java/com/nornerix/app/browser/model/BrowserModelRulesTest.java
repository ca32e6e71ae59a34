/*
 * Checks the rules the browser model types apply to addresses and titles: inferring a media type
 * from a URL, the HLS flag on a video message, detected-video titles, bookmark initials, and a
 * history entry's domain and short URL. Each test builds its own model objects and shares no
 * state.
 */
package com.nornerix.app.browser.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BrowserModelRulesTest {

    @Test
    public void mediaTypeIsReadFromTheAddress() {
        // The extension matches whatever its case and with a query string after it.
        assertEquals(MediaType.hls, MediaType.infer("https://cdn.example/LIVE/Index.M3U8?token=1"));
        assertEquals(MediaType.hls, MediaType.infer("https://cdn.example/play?format=m3u8"));
        // HLS wins over a progressive extension anywhere in the address.
        assertEquals(MediaType.hls, MediaType.infer("https://cdn.example/a.mp4?master=b.m3u8"));
        assertEquals(MediaType.progressive, MediaType.infer("https://cdn.example/clip.webm"));
        // An extension outside the recognised ones gives unknown rather than a guess.
        assertEquals(MediaType.unknown, MediaType.infer("https://cdn.example/clip.mkv"));
    }

    @Test
    public void hlsFlagOnlyFillsAnUnknownType() {
        assertEquals(MediaType.hls, new VideoMessage("videoDetected", "https://cdn.example/stream", MediaType.unknown,
                "", 0, 0, 0, true, "auto", "", null).getEffectiveMediaType());
        // An explicit type is kept despite the HLS flag being true.
        assertEquals(MediaType.progressive, new VideoMessage("videoDetected", "https://cdn.example/a.mp4",
                MediaType.progressive, "", 0, 0, 0, true, "auto", "", null).getEffectiveMediaType());
    }

    @Test
    public void detectedVideoTitleShowsAQualityOnlyWhenGiven() {
        DetectedVideo withQuality = new DetectedVideo("1", "https://a/x.mp4", "Clip", MediaType.progressive, "720p",
                0, 0, 0, "", null);
        DetectedVideo emptyQuality = new DetectedVideo("2", "https://a/x.mp4", "Clip", MediaType.progressive, "",
                0, 0, 0, "", null);
        assertEquals("Clip (720p)", withQuality.getDisplayTitle());
        assertEquals("Clip", emptyQuality.getDisplayTitle());
    }

    @Test
    public void bookmarkInitialComesFromTheTitleOrTheDomain() {
        // Scheme and www are skipped and the letter is upper-cased.
        assertEquals("G", BookmarkItem.Companion.extractInitial("https://www.github.com/x"));
        assertEquals("W", BookmarkItem.Companion.extractInitial("  wiki"));
        assertEquals("?", BookmarkItem.Companion.extractInitial("   "));
    }

    @Test
    public void historyEntryWithoutAHostHasNoDomain() {
        // A content URI has no host, so domain and favicon are null and the short URL is the whole
        // address.
        HistoryItem item = new HistoryItem("1", "Scan", "content://downloads/page.html", 0L);
        assertNull(item.getDomain());
        assertNull(item.getFaviconURL());
        assertEquals("content://downloads/page.html", item.getShortURL());
        HistoryItem page = new HistoryItem("2", "Docs", "https://www.example.com/guides/getting-started/install", 0L);
        // Scheme and www are dropped and 31 characters are kept before the ellipsis.
        assertEquals("example.com/guides/getting-star...", page.getShortURL());
    }
}
