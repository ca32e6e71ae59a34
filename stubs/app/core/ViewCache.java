package app.core;

import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

// Stand-in for Compose foundation's WindowInsetsHolder under the name ViewCache: one holder per
// host view (kept in holders), whose insets (navigation bars, IME) are read from the view's root
// window insets each time a composition asks for the holder (ComposeAccess.current).
public final class ViewCache {
    public static final WeakHashMap<View, ViewCache> holders = new WeakHashMap<>();

    public final InsetsSource navigationBars = new InsetsSource("navigationBars", WindowInsets.Type.navigationBars());
    public final InsetsSource ime = new InsetsSource("ime", WindowInsets.Type.ime());
    public final InsetsSource safeInsets = new InsetsSource("safeDrawing",
            WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout() | WindowInsets.Type.ime());

    private ViewCache() {
    }

    /** WindowInsetsHolder.current(): the holder of the composition's view, with its insets now. */
    public static ViewCache current(ComposerState composer) {
        View view = (View) composer.consume(HostLocals.LOCAL_VIEW);
        ViewCache holder;
        synchronized (holders) {
            holder = holders.get(view);
            if (holder == null) {
                holder = new ViewCache();
                holders.put(view, holder);
            }
        }
        WindowInsets insets = view == null ? null : view.getRootWindowInsets();
        holder.navigationBars.update(insets);
        holder.ime.update(insets);
        holder.safeInsets.update(insets);
        return holder;
    }
}
