package app.core;

// Stand-in for Compose foundation's WindowInsetsSides companion under the name InsetsSides
// (reached through InsetsDefaults.instance); the code calls none of its members.
public final class InsetsSides {
    InsetsSides() {
    }
}
