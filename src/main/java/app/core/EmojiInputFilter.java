/*
 * Runs each edit of a TextView through the shared EmojiSupport instance, choosing what to do by
 * its load state. In edit mode, with null input, or when state 1 sees the view's own text go into
 * an empty field, the source is returned as is. Otherwise state 1 processes only the inserted
 * range. States 0 and 3 register a lazily built EmojiReloadCallback, created once per filter, and
 * leave the text unchanged; any other state passes the text through.
 */
package app.core;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EmojiInputFilter implements InputFilter {
    public EmojiReloadCallback textViewHelper;
    public final TextView textView;

    public EmojiInputFilter(TextView textView2) {
        this.textView = textView2;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView2 = this.textView;
        if (textView2.isInEditMode()) {
            return source;
        }
        int emojiCompatState = EmojiSupport.getInstance().getLoadState();
        if (emojiCompatState != 0) {
            if (emojiCompatState == 1) {
                if ((dend == 0 && dstart == 0 && dest.length() == 0 && source == textView2.getText()) || source == null) {
                    return source;
                }
                CharSequence text = (start == 0 && end == source.length()) ? source : source.subSequence(start, end);
                return EmojiSupport.getInstance().process(0, text.length(), 0, text);
            } else if (emojiCompatState != 3) {
                return source;
            }
        }
        EmojiSupport emojiCompat = EmojiSupport.getInstance();
        if (this.textViewHelper == null) {
            this.textViewHelper = new EmojiReloadCallback(textView2, this);
        }
        emojiCompat.registerInitCallback(this.textViewHelper);
        return source;
    }
}
