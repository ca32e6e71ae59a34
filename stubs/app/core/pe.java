package app.core;

import android.text.TextPaint;

// Stand-in for Compose UI's AndroidParagraphIntrinsics under its obfuscated name pe: the intrinsic
// widths of one paragraph's text, measured with a plain TextPaint (see LayoutIntrinsics).
public final class pe {
    public final CharSequence text;
    public final LayoutIntrinsics layoutIntrinsics;

    public pe(CharSequence text, TextPaint paint) {
        this.text = text;
        this.layoutIntrinsics = new LayoutIntrinsics(text, paint);
    }

    public float maxIntrinsicWidth() {
        return layoutIntrinsics.maxIntrinsicWidth();
    }
}
