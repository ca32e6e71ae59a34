package com.nornerix.app.browser.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** URLHelper's rules for typed addresses, which bookmarks and history rest on. */
public class URLHelperTest {
    @Test
    public void normalizeMakesTypedFormsOfOneAddressEqual() {
        // Bookmarks are de-duplicated on the normalized form.
        assertEquals("example.com", URLHelper.normalize("example.com"));
        assertEquals("example.com", URLHelper.normalize("https://www.example.com/"));
        assertEquals("example.com", URLHelper.normalize("HTTP://WWW.Example.COM"));
        assertEquals("example.com/watch?v=ab", URLHelper.normalize("https://example.com/watch?v=AB/"));
    }

    @Test
    public void normalizeDropsOnlyOneTrailingSlash() {
        assertEquals("example.com/a/", URLHelper.normalize("https://example.com/a//"));
    }

    @Test
    public void extractDomainStripsWwwAndNeedsAScheme() {
        assertEquals("youtube.com", URLHelper.extractDomain("https://www.youtube.com/watch?v=1"));
        assertEquals("m.example.org", URLHelper.extractDomain("http://m.example.org:8080/x"));
        // A typed address without a scheme does not parse as a URL.
        assertNull(URLHelper.extractDomain("example.com"));
        assertNull(URLHelper.extractDomain(""));
    }

    @Test
    public void faviconUrlFollowsTheDomain() {
        assertEquals("https://www.google.com/s2/favicons?domain=example.com&sz=64",
                URLHelper.faviconURL("https://www.example.com/page"));
        assertNull(URLHelper.faviconURL("not a url"));
    }
}
