package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * MainActivity's room access screen (ResultUtil.errorContent): the account area's room access
 * form (AuthSheetContent variant 1) in a sheet over the main panels, reading the view model's
 * access info, its provider progress and the auth state; dismissing the sheet runs onClose, and so
 * does the check's end (the info cleared: the sheet's Cancel, or the page left).
 */
public final class RoomAccessSheet {
    private RoomAccessSheet() {
    }

    public static void errorContent(RoomAccessViewModel viewModel, Function0 onClose, ComposerState composer) {
        composer.startReplaceGroup(-1206);
        MutableState info = (MutableState) StateFactory.collectState(viewModel.info, composer);
        MutableState providerActive = (MutableState) StateFactory.collectState(viewModel.providerActive, composer);
        MutableState authState = (MutableState) StateFactory.collectState(ApiClient.stateView, composer);
        Object error = composer.rememberedValue();
        if (error == ComposerDefaults.EMPTY) {
            error = StateFactory.mutableState(null, StatePolicies.STRUCTURAL);
            composer.updateRememberedValue(error);
        }
        MutableState errorState = (MutableState) error;
        if (info.getValue() == null) {
            composer.startReplaceGroup(-1207);
            DeviceUiKt.launchedEffectOneKey(composer, (Function2) (scope, completion) -> onClose.invoke(), null);
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            return;
        }
        ViewNodes.dialog(composer, onClose, (Function2<ComposerState, Integer, Unit>) (c, changed) -> {
            new AuthSheetContent(viewModel, (Boolean) providerActive.getValue(), errorState, info, authState)
                    .invoke(LayoutWeights.INSTANCE, c, 0);
            return Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }
}
