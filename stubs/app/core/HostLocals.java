package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

// Stand-in for Compose UI's AndroidCompositionLocals (LocalContext, LocalConfiguration,
// LocalView, LocalLifecycleOwner, LocalViewModelStoreOwner, LocalSavedStateRegistryOwner,
// LocalDensity, LocalLayoutDirection): the values a ComposeHostView gives its content, taken
// from the view and the activity that holds it. The code's other names for these keys
// (AndroidCompositionLocals_androidKt.b, LifecycleLocals.owner, ...) are these same objects.
public final class HostLocals {
    public static final CompositionLocal LOCAL_CONTEXT = new CompositionLocal("LocalContext", () -> {
        throw new IllegalStateException("CompositionLocal LocalContext not present");
    });
    public static final CompositionLocal LOCAL_CONFIGURATION = new CompositionLocal("LocalConfiguration", () -> {
        throw new IllegalStateException("CompositionLocal LocalConfiguration not present");
    });
    public static final CompositionLocal LOCAL_VIEW = new CompositionLocal("LocalView", () -> null);
    public static final CompositionLocal LOCAL_LIFECYCLE_OWNER = new CompositionLocal("LocalLifecycleOwner", () -> null);
    public static final CompositionLocal LOCAL_VIEW_MODEL_STORE_OWNER = new CompositionLocal("LocalViewModelStoreOwner", () -> null);
    public static final CompositionLocal LOCAL_SAVED_STATE_OWNER = new CompositionLocal("LocalSavedStateRegistryOwner", () -> null);
    public static final CompositionLocal LOCAL_DENSITY = new CompositionLocal("LocalDensity", () -> null);
    public static final CompositionLocal LOCAL_LAYOUT_DIRECTION = new CompositionLocal("LocalLayoutDirection", () -> LayoutDir.Ltr);
    /** The activity (or other host) holding the view. */
    public static final CompositionLocal LOCAL_HOST = new CompositionLocal("LocalHost", () -> null);

    private HostLocals() {
    }

    /** The activity a context belongs to, unwrapping wrappers; null when there is none. */
    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static LocalsMap forView(View view) {
        Context context = view.getContext();
        Activity activity = activityOf(context);
        Object owner = activity != null ? activity : context;
        return LocalsMap.EMPTY
                .plus(LOCAL_CONTEXT, context)
                .plus(LOCAL_CONFIGURATION, view.getResources().getConfiguration())
                .plus(LOCAL_VIEW, view)
                .plus(LOCAL_LIFECYCLE_OWNER, owner)
                .plus(LOCAL_VIEW_MODEL_STORE_OWNER, owner)
                .plus(LOCAL_SAVED_STATE_OWNER, owner)
                .plus(LOCAL_DENSITY, Density.of(view.getResources().getDisplayMetrics()))
                .plus(LOCAL_LAYOUT_DIRECTION, view.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? LayoutDir.Rtl : LayoutDir.Ltr)
                .plus(LOCAL_HOST, owner);
    }
}
