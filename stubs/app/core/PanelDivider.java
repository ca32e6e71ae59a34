package app.core;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose material's HorizontalDivider under the renamed name PanelDivider: a thin
// full-width placeholder view.
public final class PanelDivider {
    private PanelDivider() {
    }

    // The decompiled code also names a logging helper PanelDivider: PriorityRunnable reports a
    // task that threw under the executor's tag and goes on.
    public static void logError(String tag) {
        android.util.Log.e(tag, "task failed");
    }

    public static void divider(boolean first, Object modifier, ComposerState composer, int changed) {
        MaterialViews.spacer(ModifierList.with(androidx.compose.foundation.layout.SizeKt.c(modifier, 1f),
                new ModifierElements.Size(-1f, 1f)), composer);
    }

    // The code also names Compose material's progress-indicator style here (the stand-in draws no
    // indicator; StatusIndicators shows a placeholder whatever the style).
    public static final Object indicatorStyle = new Object() {
        @Override
        public String toString() {
            return "ProgressIndicatorDefaults";
        }
    };

    // The code also names activity-compose's BackHandler here: while it is in the composition and
    // enabled, a back press runs onBack instead of the activity's own back handling. Bit 0 of
    // defaults: enabled not given, so true.
    public static void backHandler(boolean enabled, Function0 onBack, ComposerState composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            enabled = true;
        }
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerConstants.EMPTY) {
            remembered = new BackEntry(composer.consume(HostLocals.LOCAL_HOST));
            composer.updateRememberedValue(remembered);
        }
        BackEntry entry = (BackEntry) remembered;
        entry.onBack = onBack;
        entry.callback.setEnabled(enabled);
    }

    /** The callback BackHandler keeps on the activity's back dispatcher while remembered. */
    static final class BackEntry implements RememberObserver {
        final Object owner;
        Function0 onBack;
        final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (onBack != null) {
                    onBack.invoke();
                }
            }
        };

        BackEntry(Object owner) {
            this.owner = owner;
        }

        @Override
        public void onRemembered() {
            if (owner instanceof OnBackPressedDispatcherOwner) {
                ((OnBackPressedDispatcherOwner) owner).getOnBackPressedDispatcher().addCallback(callback);
            }
        }

        @Override
        public void onForgotten() {
            callback.remove();
        }
    }

    // The code also names Compose UI's BlendMode.toAndroidBlendMode here: Compose's int code (0
    // CLEAR, 1 SRC, 2 DST, 3 SRC_OVER, 4 DST_OVER, ... 28 LUMINOSITY) to the platform BlendMode;
    // an unknown code is SRC_OVER.
    public static android.graphics.BlendMode toBlendMode(int code) {
        android.graphics.BlendMode[] modes = {
            android.graphics.BlendMode.CLEAR, android.graphics.BlendMode.SRC, android.graphics.BlendMode.DST,
            android.graphics.BlendMode.SRC_OVER, android.graphics.BlendMode.DST_OVER, android.graphics.BlendMode.SRC_IN,
            android.graphics.BlendMode.DST_IN, android.graphics.BlendMode.SRC_OUT, android.graphics.BlendMode.DST_OUT,
            android.graphics.BlendMode.SRC_ATOP, android.graphics.BlendMode.DST_ATOP, android.graphics.BlendMode.XOR,
            android.graphics.BlendMode.PLUS, android.graphics.BlendMode.MODULATE, android.graphics.BlendMode.SCREEN,
            android.graphics.BlendMode.OVERLAY, android.graphics.BlendMode.DARKEN, android.graphics.BlendMode.LIGHTEN,
            android.graphics.BlendMode.COLOR_DODGE, android.graphics.BlendMode.COLOR_BURN, android.graphics.BlendMode.HARD_LIGHT,
            android.graphics.BlendMode.SOFT_LIGHT, android.graphics.BlendMode.DIFFERENCE, android.graphics.BlendMode.EXCLUSION,
            android.graphics.BlendMode.MULTIPLY, android.graphics.BlendMode.HUE, android.graphics.BlendMode.SATURATION,
            android.graphics.BlendMode.COLOR, android.graphics.BlendMode.LUMINOSITY
        };
        return code >= 0 && code < modes.length ? modes[code] : android.graphics.BlendMode.SRC_OVER;
    }

    // The code also names the browser's bookmark sheet here (BrowserSheets.bookmarkSheet).
    public static void bookmarkSheet(java.util.List bookmarks, boolean bookmarked, Function0 onDismiss,
            kotlin.jvm.functions.Function1 onOpen, Function0 onAdd, kotlin.jvm.functions.Function1 onDelete,
            kotlin.jvm.functions.Function2 onMove, kotlin.jvm.functions.Function2 onEdit, BrowserTheme theme,
            ComposerState composer, int changed) {
        BrowserSheets.bookmarkSheet(bookmarks, bookmarked, onDismiss, onOpen, onAdd, onDelete, onMove, onEdit, theme,
                composer, changed);
    }
}
