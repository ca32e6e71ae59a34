package com.nornerix.app.browser.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** URLHelper's rules for typed addresses, which bookmarks and history rest on. */
public class URLHelperTest {
    private final URLHelper helper = URLHelper.INSTANCE;

    @Test
    public void normalizeMakesTypedFormsOfOneAddressEqual() {
        // Bookmarks are de-duplicated on the normalized form.
        assertEquals("example.com", helper.normalize("example.com"));
        assertEquals("example.com", helper.normalize("https://www.example.com/"));
        assertEquals("example.com", helper.normalize("HTTP://WWW.Example.COM"));
        assertEquals("example.com/watch?v=ab", helper.normalize("https://example.com/watch?v=AB/"));
    }

    @Test
    public void normalizeDropsOnlyOneTrailingSlash() {
        assertEquals("example.com/a/", helper.normalize("https://example.com/a//"));
    }

    @Test
    public void extractDomainStripsWwwAndNeedsAScheme() {
        assertEquals("youtube.com", helper.extractDomain("https://www.youtube.com/watch?v=1"));
        assertEquals("m.example.org", helper.extractDomain("http://m.example.org:8080/x"));
        // A typed address without a scheme does not parse as a URL.
        assertNull(helper.extractDomain("example.com"));
        assertNull(helper.extractDomain(""));
    }

    @Test
    public void faviconUrlFollowsTheDomain() {
        assertEquals("https://www.google.com/s2/favicons?domain=example.com&sz=64",
                helper.faviconURL("https://www.example.com/page"));
        assertNull(helper.faviconURL("not a url"));
    }
}
