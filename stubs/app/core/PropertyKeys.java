package app.core;

// Stand-in for Compose UI's SemanticsProperties under a renamed holder: the properties read here.
public final class PropertyKeys {
    public static final SemanticsKey hiddenKey = new SemanticsKey("InvisibleToUser", false);

    private PropertyKeys() {
    }
}
