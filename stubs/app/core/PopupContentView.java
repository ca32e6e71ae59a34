package app.core;

import android.content.Context;

// Stand-in for the ComposeView inside Compose UI's PopupLayout: composes the popup's content, kept
// in contentState as ComposeView keeps it.
public final class PopupContentView extends ComposeViewBase {
    public final MutableValue contentState = (MutableValue) StateFactory.mutableState(null, StatePolicies.STRUCTURAL);
    public boolean shouldCreateComposition;

    public PopupContentView(Context context) {
        super(context);
    }

    @Override
    public void content(int changed, ComposerState composer) {
        Object content = contentState.getValue();
        if (content != null) {
            MaterialViews.invokeContent(content, null, composer);
        }
    }
}
