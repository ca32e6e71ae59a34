/*
 * Value object holding fixed browser defaults: a blank start page, a mobile and a desktop user
 * agent, and the default BrowserTheme. equals, hashCode and toString cover those four fields.
 * toString also prints two callback names as literal nulls.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class WebBrowserConfiguration {
    public static final WebBrowserConfigurationCompanion Companion = new WebBrowserConfigurationCompanion();
    /**
     * Every instance is built from the same constants, so DEFAULT equals any newly constructed
     * configuration.
     */
    public static final WebBrowserConfiguration DEFAULT = new WebBrowserConfiguration();
    public final String defaultUrl;
    public final String userAgent;
    public final String desktopUserAgent;
    public final BrowserTheme theme;

    public WebBrowserConfiguration() {
        BrowserTheme.Companion.getClass();
        BrowserTheme defaultTheme = BrowserTheme.DEFAULT;
        // getClass acts as a null check, so a null BrowserTheme.DEFAULT throws here rather than
        // being stored.
        defaultTheme.getClass();
        this.defaultUrl = "about:blank";
        this.userAgent = "Mozilla/5.0 (Linux; Android 14; Pixel 8) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";
        this.desktopUserAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
        this.theme = defaultTheme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebBrowserConfiguration)) {
            return false;
        }
        WebBrowserConfiguration webBrowserConfiguration = (WebBrowserConfiguration) obj;
        return Intrinsics.areEqual(this.defaultUrl, webBrowserConfiguration.defaultUrl) && Intrinsics.areEqual(this.userAgent, webBrowserConfiguration.userAgent) && Intrinsics.areEqual(this.desktopUserAgent, webBrowserConfiguration.desktopUserAgent) && Intrinsics.areEqual(this.theme, webBrowserConfiguration.theme);
    }

    @Override
    public final int hashCode() {
        // Computes ((url*31 + userAgent)*31 + desktop)*31 + theme, then multiplies by 961, which
        // is 31 squared. Overflow wraps as normal int arithmetic.
        return (this.theme.hashCode() + ((this.defaultUrl.hashCode() * 31 + this.userAgent.hashCode()) * 31 + this.desktopUserAgent.hashCode()) * 31) * 961;
    }

    @Override
    public final String toString() {
        // defaultUrl is printed under the label defaultURL. onVideoSelected and onDismiss are
        // fixed text, not fields.
        return new StringBuilder("WebBrowserConfiguration(defaultURL=").append(this.defaultUrl).append(", userAgent=").append(this.userAgent).append(", desktopUserAgent=").append(this.desktopUserAgent)
                .append(", theme=").append(this.theme).append(", onVideoSelected=null, onDismiss=null)").toString();
    }
}
