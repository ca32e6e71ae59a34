package app.core;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

// Stand-in for androidx.activity's night mode detector (renamed library lambda): true when the
// resources are in night mode.
public final class NightModeCheck implements Function1 {
    public static final NightModeCheck INSTANCE = new NightModeCheck();

    @Override
    public Object invoke(Object resources) {
        int mode = ((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
