package app.core;

import android.text.TextPaint;

import java.util.List;

// Stand-in for Compose UI text's AndroidParagraphIntrinsics under the name AndroidParagraph (the
// constructor ParagraphLayoutCache calls: text, style, span styles, placeholders, font family
// resolver, density). The text is measured by pe (LayoutIntrinsics) with a plain TextPaint at
// Compose's default 14 sp, since the TextStyle stand-in carries no size; fonts are the platform's
// default, so they never go stale.
public final class AndroidParagraph implements Paragraph {
    public final String text;
    public final TextStyle style;
    public final Density density;
    public final TextPaint paint;
    public final pe intrinsics;

    public AndroidParagraph(String text, TextStyle style, List<?> spanStyles, List<?> placeholders,
            Placeholders fontFamilyResolver, Density density) {
        this.text = text;
        this.style = style;
        this.density = density;
        this.paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        this.paint.setTextSize(14f * density.getDensity() * density.getFontScale());
        this.intrinsics = new pe(text, paint);
    }

    @Override
    public float getMaxIntrinsicWidth() {
        return intrinsics.maxIntrinsicWidth();
    }

    @Override
    public boolean getHasStaleResolvedFonts() {
        return false;
    }
}
