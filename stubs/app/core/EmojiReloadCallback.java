package app.core;

import android.text.InputFilter;
import android.widget.TextView;

// Stand-in for emoji2's InitCallback used by its input filter (renamed): once emoji support has
// loaded, the text view's text is set again so the filter processes it.
public final class EmojiReloadCallback {
    public final TextView textView;
    public final InputFilter filter;

    public EmojiReloadCallback(TextView textView, InputFilter filter) {
        this.textView = textView;
        this.filter = filter;
    }

    public void onInitialized() {
        boolean attached = false;
        for (InputFilter f : textView.getFilters()) {
            if (f == filter) {
                attached = true;
                break;
            }
        }
        if (attached && textView.isAttachedToWindow()) {
            textView.setText(textView.getText());
        }
    }
}
