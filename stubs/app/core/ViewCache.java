package app.core;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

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

    /**
     * WindowInsetsHolder.consumes: whether the host consumes the insets, so that the views below it
     * are handed consumed insets; true, as ComposeView's consumeWindowInsets is by default.
     */
    public boolean updated = true;

    private ViewCache() {
    }

    /** WindowInsetsHolder.update(insets): each type takes its sides from the given insets. */
    public static void update(ViewCache holder, WindowInsetsCompat insets) {
        WindowInsets platform = insets.toWindowInsets();
        holder.navigationBars.update(platform);
        holder.ime.update(platform);
        holder.safeInsets.update(platform);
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
