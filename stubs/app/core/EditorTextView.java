package app.core;

import android.content.Context;
import android.widget.EditText;

// Stand-in for appcompat's AppCompatEditText (renamed): an editable text view.
public class EditorTextView extends EditText {
    public EditorTextView(Context context) {
        super(context);
    }
}
