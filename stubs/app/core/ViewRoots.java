package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

// Stand-in for Compose material's findNearestViewGroup under the holder name ViewRoots: the view
// itself when it is a ViewGroup, else its nearest ViewGroup parent.
public final class ViewRoots {
    private ViewRoots() {
    }

    public static ViewGroup findContainer(View view) {
        View current = view;
        while (!(current instanceof ViewGroup)) {
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                throw new IllegalArgumentException("Couldn't find a valid parent for " + current
                        + ". Are you overriding LocalView and providing a View that is not attached to the view hierarchy?");
            }
            current = (View) parent;
        }
        return (ViewGroup) current;
    }
}
