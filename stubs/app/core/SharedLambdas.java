package app.core;

// Stand-in for a renamed holder: the Rounded.Battery4Bar icon (a placeholder: its path data is not
// in the app's sources). The composable singletons DeviceUiKt reads from it (dialog title and
// text, field labels, skip and end-session button contents) are not in the app's sources.
public final class SharedLambdas {
    private static IconVector battery50IconCache;

    private SharedLambdas() {
    }

    public static IconVector battery50Icon() {
        if (battery50IconCache == null) {
            battery50IconCache = new IconBuilder("Rounded.Battery4Bar", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                    .build();
        }
        return battery50IconCache;
    }
}
