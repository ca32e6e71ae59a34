package app.core;

import android.text.InputFilter;
import android.widget.TextView;

// Stand-in for emoji2's InitCallback used by its input filter (renamed): the text view and filter
// to refresh once emoji support has loaded (it never loads here, see EmojiSupport).
public final class EmojiReloadCallback {
    public final TextView textView;
    public final InputFilter filter;

    public EmojiReloadCallback(TextView textView, InputFilter filter) {
        this.textView = textView;
        this.filter = filter;
    }
}
