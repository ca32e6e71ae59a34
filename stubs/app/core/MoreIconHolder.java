package app.core;

// Stand-in for Compose material-icons' MoreHorizKt cache under the name MoreIconHolder: the
// Rounded.MoreHoriz icon, built by its first user and kept here.
public final class MoreIconHolder {
    public static VectorIcon moreHoriz;

    private MoreIconHolder() {
    }
}
