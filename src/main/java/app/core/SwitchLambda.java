package app.core;

import com.segaiteam.sync.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The options section's dropdown (see ComposeHelpersKt.renderOptionsSection): one item per menu
 * action, each closing the menu (the remembered expanded state) before it runs: the Bluetooth
 * permissions (onPermission), the upgrade of a guest account (onUpgrade, shown only while the
 * account is a guest one), and the pass (onPass).
 */
public final class SwitchLambda implements Function3 {
    public final Function0 onPermission;
    public final Function0 onUpgrade;
    public final Function0 onPass;
    public final MutableBooleanState expanded;
    public final ScaledDimens dimens;
    public final boolean isGuest;

    public SwitchLambda(Function0 onPermission, Function0 onUpgrade, Function0 onPass, MutableBooleanState expanded,
            ScaledDimens dimens, boolean isGuest) {
        this.onPermission = onPermission;
        this.onUpgrade = onUpgrade;
        this.onPass = onPass;
        this.expanded = expanded;
        this.dimens = dimens;
        this.isGuest = isGuest;
    }

    @Override
    public Object invoke(Object scope, Object p2, Object p3) {
        ComposerState composer = (ComposerState) p2;
        StartScreens.button(closing(onPermission), StringResources.stringResource(R.string.permission_start_scan, composer), composer);
        composer.startReplaceGroup(-1944530893);
        if (isGuest) {
            StartScreens.button(closing(onUpgrade), StringResources.stringResource(R.string.account_upgrade, composer), composer);
        }
        composer.endReplaceGroup();
        StartScreens.button(closing(onPass), StringResources.stringResource(R.string.pass_title, composer), composer);
        return Unit.INSTANCE;
    }

    private Function0 closing(Function0 action) {
        return () -> {
            expanded.setValue(Boolean.FALSE);
            action.invoke();
            return Unit.INSTANCE;
        };
    }
}
