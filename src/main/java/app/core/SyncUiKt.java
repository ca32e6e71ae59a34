package app.core;

/**
 * Device list pieces shared by the scan header's content lambdas.
 */
public final class SyncUiKt {
    private SyncUiKt() {
    }

    /**
     * Shown while the scan goes on: a progress indicator the size of the scan icon, below the
     * header's top gap.
     */
    public static final void searchingMoreView(PermissionStyle style, ComposerState composer, int changed) {
        UiModifier modifier = androidx.compose.foundation.layout.d.i(
                androidx.compose.foundation.layout.a_2.n(ModifierRoot.INSTANCE, 0.0F, style.topGap, 0.0F, 0.0F, 13),
                style.iconSize);
        ProgressIndicators.circularProgress(modifier, 0L, 2.0F, 0L, 0, composer, 0, 0);
    }
}
