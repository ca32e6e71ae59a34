package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules BrowserViewModel.loadUrl reads a typed address by. */
public final class UrlRules {
    /** Schemes whose addresses are loaded as typed, never rewritten to https. */
    public static final Set<String> specialSchemes = new HashSet<>(java.util.Arrays.asList(
            "about", "blob", "content", "data", "file", "intent", "javascript", "mailto", "tel"));

    /** Rewrites applied to a resolved address, first match wins; no rule is known. */
    public static final List<UrlRewriter> rewriters = Collections.emptyList();

    private UrlRules() {
    }

    /**
     * Index of the ':' that ends the scheme, or null when the text has none: a scheme is a letter
     * followed by letters, digits, '+', '-' or '.', as RFC 3986 has it. "example.com:8080" has one
     * ("example.com"); callers tell such a host and port apart themselves.
     */
    public static Integer schemeSeparatorIndex(String input) {
        int colon = input.indexOf(':');
        if (colon <= 0) {
            return null;
        }
        char first = input.charAt(0);
        if (!isAsciiLetter(first)) {
            return null;
        }
        for (int i = 1; i < colon; i++) {
            char c = input.charAt(i);
            if (!isAsciiLetter(c) && !(c >= '0' && c <= '9') && c != '+' && c != '-' && c != '.') {
                return null;
            }
        }
        return colon;
    }

    private static boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
