package app.core;

import android.text.Layout;
import android.text.TextPaint;

// Stand-in for Compose UI's LayoutIntrinsics: the widest the text can be laid out (on one line,
// as Layout.getDesiredWidth gives) and the narrowest (its widest word, since lines break between
// words). Measured once, on first use.
public final class LayoutIntrinsics {
    private final CharSequence text;
    private final TextPaint paint;
    private float max = Float.NaN;
    private float min = Float.NaN;

    public LayoutIntrinsics(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    public float maxIntrinsicWidth() {
        if (Float.isNaN(max)) {
            max = (float) Math.ceil(Layout.getDesiredWidth(text, paint));
        }
        return max;
    }

    public float minIntrinsicWidth() {
        if (Float.isNaN(min)) {
            float widest = 0f;
            String s = text.toString();
            int start = 0;
            for (int i = 0; i <= s.length(); i++) {
                if (i == s.length() || Character.isWhitespace(s.charAt(i))) {
                    if (i > start) {
                        widest = Math.max(widest, Layout.getDesiredWidth(s, start, i, paint));
                    }
                    start = i + 1;
                }
            }
            min = (float) Math.ceil(widest);
        }
        return min;
    }
}
