package app.core;

/** WebBrowserConfiguration's companion; it has no members of its own. */
public final class WebBrowserConfigurationCompanion {
}
