package app.core;

// Stand-in for Compose UI's TextStyle, as the material typography names one (bodyMedium,
// labelLarge, ...). Text views take no style from it: nothing is drawn by the stand-in.
public final class TextStyle implements TextStyleRef, TextStyleValue, TextStyleSpec, LabelStyle, TextAppearance {
    public final String name;

    public TextStyle(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "TextStyle(" + name + ")";
    }
}
