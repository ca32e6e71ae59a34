package androidx.compose.ui.platform;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Compose UI's AndroidComposeView as the accessibility code reads it: the map from
// layout nodes to the Android views embedded in them (AndroidViewsHandler.layoutNodeToHolder).
public class AndroidComposeView {
    private final Map layoutNodeToHolder = new LinkedHashMap();

    public Map getLayoutNodeToHolder() {
        return layoutNodeToHolder;
    }
}
