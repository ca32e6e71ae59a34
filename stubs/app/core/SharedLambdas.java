package app.core;

// Stand-in for a renamed holder: the Rounded.Battery4Bar, Rounded.Logout and Rounded.DeleteOutline
// icons (placeholders: their path data is not in the app's sources), and the composable singletons
// DeviceUiKt reads from it (the account dialog's title and text, the field labels, the skip and
// end-session button contents), whose bodies are not in the app's sources: each shows its label
// through AccountLabels (src/main/java); labels with no string resource are plain text. The
// end-session button's content is ComposeHelpersKt.composableLambdaR.
public final class SharedLambdas {
    private static IconVector battery50IconCache;
    private static IconVector logoutIconCache;
    private static IconVector deleteIconCache;

    public static final ComposableBlock dialogTitleContent = new ComposableBlock(-1462713211,
            new AccountLabels(null, com.segaiteam.sync.R.string.account_delete, false), false);
    public static final ComposableBlock dialogBodyContent = new ComposableBlock(-1031852402,
            new AccountLabels("Your account and its data will be deleted. This cannot be undone.", 0, true), false);
    public static final ComposableBlock emailFieldLabel = new ComposableBlock(1240388621, new AccountLabels("Email"),
            false);
    public static final ComposableBlock passwordFieldLabel = new ComposableBlock(-1398213410,
            new AccountLabels("Password"), false);
    public static final ComposableBlock skipButtonContent = new ComposableBlock(-608177516, new AccountLabels("Skip"),
            false);
    public static final ComposableBlock endSessionContent = ComposeHelpersKt.composableLambdaR;

    private SharedLambdas() {
    }

    public static IconVector battery50Icon() {
        if (battery50IconCache == null) {
            battery50IconCache = new IconBuilder("Rounded.Battery4Bar", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                    .build();
        }
        return battery50IconCache;
    }

    public static IconVector logoutIcon() {
        if (logoutIconCache == null) {
            logoutIconCache = new IconBuilder("Rounded.Logout", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96).build();
        }
        return logoutIconCache;
    }

    public static IconVector deleteIcon() {
        if (deleteIconCache == null) {
            deleteIconCache = new IconBuilder("Rounded.DeleteOutline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                    .build();
        }
        return deleteIconCache;
    }
}
