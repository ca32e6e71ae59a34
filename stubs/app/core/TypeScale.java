package app.core;

// Stand-in for Compose material's Typography entries as the code reads them.
public final class TypeScale {
    public static final TextStyle bodyMedium = new TextStyle("bodyMedium");
    public static final TextStyle labelStyle = new TextStyle("labelLarge");
    public static final TextStyle headerStyle = new TextStyle("titleLarge");
    public static final TextStyle highlightStyle = new TextStyle("titleMedium");

    private TypeScale() {
    }
}
