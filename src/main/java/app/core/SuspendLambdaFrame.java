package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0: the page count of the main panels' pager (see ComposeHelpersKt.renderSettingsPanel,
 * which remembers it once and hands it to rememberPagerState): one page per main panel of
 * SettingsPanelLambda.
 */
public final class SuspendLambdaFrame implements Function0 {
    public final int kind;

    public SuspendLambdaFrame(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return SettingsPanelLambda.PAGE_COUNT;
    }
}
