package app.core;

import android.view.View;

// Stand-in for androidx.fragment's FragmentContainer (renamed): finds a fragment's views by id and
// tells whether it has any.
public abstract class FragmentContainer {
    public View findView(int id) {
        return null;
    }

    public boolean isVisible() {
        return false;
    }
}
