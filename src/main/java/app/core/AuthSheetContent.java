package app.core;

import com.segaiteam.sync.R;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the body of two sheets in one callback, chosen by variant: 0 draws pass authentication, 1
 * draws room access. The fields change meaning per variant. In variant 0, params is PassAuthParams
 * and viewModel is PassAuthViewModel. In variant 1, params holds the RoomAccessViewModel,
 * viewModel holds the MutableState read as AuthState, and uiState is read as RoomAccessInfo.
 */
public final class AuthSheetContent implements Function3 {
    public final Object viewModel;
    public final Object params;
    public final int variant;
    public final MutableState errorState;
    public final MutableState uiState;
    public final boolean showProgress;

    /**
     * Room access form. The argument named viewModel is a MutableState whose value is cast to
     * AuthState, and params is the view model itself.
     */
    public AuthSheetContent(RoomAccessViewModel params, boolean showProgress, MutableState errorState, MutableState uiState, MutableState viewModel) {
        this.variant = 1;
        this.params = params;
        this.showProgress = showProgress;
        this.errorState = errorState;
        this.uiState = uiState;
        this.viewModel = viewModel;
    }

    /**
     * Pass authentication form. params and viewModel hold exactly the types their names suggest.
     */
    public AuthSheetContent(MutableState errorState, MutableState uiState, PassAuthParams params, PassAuthViewModel viewModel, boolean showProgress) {
        this.variant = 0;
        this.params = params;
        this.viewModel = viewModel;
        this.showProgress = showProgress;
        this.errorState = errorState;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0: {
                PassAuthParams passAuthParams = (PassAuthParams) this.params;
                PassDialog mode = passAuthParams.mode;
                PassAuthViewModel passAuthViewModel = (PassAuthViewModel) this.viewModel;
                ComposerState composerState = (ComposerState) obj2;
                int flags = (Integer) obj3;
                // The body is skipped only when bit 1 of flags is clear, bit 16 is set, and the
                // composer allows skipping. For example, flags 16 gives 16 & 17 = 16 and can skip,
                // but flags 17 gives 17 and always runs.
                if ((flags & 17) == 16 && composerState.isSkipping()) {
                    composerState.skipToGroupEnd();
                } else {
                    LayoutModifier fillMaxWidth = androidx.compose.foundation.layout.a_2.k(ResultUtil.scrollable(ResultKt.applyPadding(androidx.compose.foundation.layout.d.c(EmptyModifier.INSTANCE, 1.0f)), ResultUtil.rememberScroll(composerState)), 24.0f);
                    ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(new SpacedArrangement(16.0f, true, NodeUpdate.DEFAULT_ALIGNMENT), Alignments.START, composerState, 6);
                    int keyHash = composerState.compoundKeyHash;
                    LocalsMap locals = composerState.currentLocals();
                    LayoutModifier materialized = ModifierMaterializer.materialize(composerState, fillMaxWidth);
                    UiNode.COMPANION.getClass();
                    NodeFactory nodeFactory = UiNodeOps.CONSTRUCTOR;
                    // The node must exist before the setNodeValue calls below. A new node is
                    // created on first insertion, and the existing one is reused on later passes.
                    composerState.startReusableNode();
                    if (composerState.inserting) {
                        composerState.createNode(nodeFactory);
                    } else {
                        composerState.useNode();
                    }
                    ResultKt.setNodeValue(composerState, UiNodeOps.SET_MEASURE_POLICY, columnPolicy);
                    ResultKt.setNodeValue(composerState, UiNodeOps.SET_LOCALS, locals);
                    NodeUpdate setKeyHash = UiNodeOps.SET_KEY_HASH;
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged hash costs no update.
                    if (composerState.inserting || !Intrinsics.areEqual(composerState.rememberedValue(), Integer.valueOf(keyHash))) {
                        StringConcatKt.applyKeyHash(keyHash, composerState, keyHash, setKeyHash);
                    }
                    ResultKt.setNodeValue(composerState, UiNodeOps.SET_MODIFIER, materialized);
                    // Ordinal 0 gives a title formatted with the attempt limit, 1 gives the
                    // restore title, and 2 gives the account title. Any other ordinal reaches
                    // Failures.noWhenBranch and returns null.
                    int ordinal = mode.ordinal();
                    String title;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                // This group is opened and closed before leaving, so the group
                                // stack stays balanced even on the failing branch.
                                composerState.startReplaceGroup(80745890);
                                composerState.endGroup(false);
                                Failures.noWhenBranch();
                                return null;
                            }
                            composerState.startReplaceGroup(80755052);
                            title = StringResources.getString(R.string.pass_auth_account_title, composerState);
                            composerState.endGroup(false);
                        } else {
                            composerState.startReplaceGroup(80751980);
                            title = StringResources.getString(R.string.pass_auth_restore_title, composerState);
                            composerState.endGroup(false);
                        }
                    } else {
                        composerState.startReplaceGroup(80747699);
                        // A product with no entry in ATTEMPT_LIMITS falls back to 3, so the title
                        // is formatted with the number 3.
                        Integer num = (Integer) ProductCatalog.ATTEMPT_LIMITS.get(passAuthParams.product);
                        title = StringResources.getFormattedString(R.string.pass_auth_title, new Object[]{Integer.valueOf(num != null ? num.intValue() : 3)}, composerState);
                        composerState.endGroup(false);
                    }
                    TextStyle textStyle = Typography.TITLE;
                    long textColor = ColorTokens.PRIMARY;
                    TextViews.text(title, null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerState, 384, 1572864, 65530);
                    // Uses the same ordinal mapping as the title. No groups are opened here
                    // because these branches only pick a resource id.
                    int explanationOrdinal = mode.ordinal();
                    int explanationRes;
                    if (explanationOrdinal != 0) {
                        if (explanationOrdinal != 1) {
                            if (explanationOrdinal != 2) {
                                Failures.noWhenBranch();
                                return null;
                            }
                            explanationRes = R.string.pass_auth_account_explanation;
                        } else {
                            explanationRes = R.string.pass_auth_restore_explanation;
                        }
                    } else {
                        explanationRes = R.string.pass_auth_explanation;
                    }
                    DeviceUiKt.BodyText(StringResources.getString(explanationRes, composerState), null, 0L, 0, composerState, 0, 14);
                    // While checking, the sheet shows the checking text and a retry button.
                    // Otherwise it shows the provider view.
                    boolean checking = ((AuthState) ((StateValue) this.uiState).getValue()).isChecking();
                    boolean z = this.showProgress;
                    if (checking) {
                        composerState.startReplaceGroup(-1791107493);
                        DeviceUiKt.BodyText(StringResources.getString(R.string.pass_account_checking, composerState), null, 0L, 0, composerState, 0, 14);
                        Shape retryShape = RoundedShapes.rounded(12.0f);
                        boolean viewModelChanged = composerState.changedInstance(passAuthViewModel);
                        Object retryAction = composerState.rememberedValue();
                        // The method reference is rebuilt only when the view model instance
                        // changes or the slot is empty. Otherwise the same reference is kept
                        // across recompositions.
                        if (viewModelChanged || retryAction == ComposerConstants.EMPTY) {
                            retryAction = new BoundMethodRef(0, passAuthViewModel, PassAuthViewModel.class, "retryIdentity", "retryIdentity()V", 0, 11);
                            composerState.updateRememberedValue(retryAction);
                        }
                        CallableRef retryRef = (CallableRef) retryAction;
                        // Retry stays disabled while the state reports inProgress.
                        boolean retryEnabled = !((AuthState) ((StateValue) this.uiState).getValue()).inProgress;
                        AppButtons.button((Function0) retryRef, null, retryEnabled, retryShape, null, null, IconCache.RETRY_CONTENT, composerState, 805306368, 498);
                        composerState.endGroup(false);
                    } else {
                        composerState.startReplaceGroup(-1790832089);
                        String str = passAuthParams.providerUrl;
                        TaskScope scope = ViewModelScopes.scopeOf(passAuthViewModel);
                        // This uses | rather than || so both changed() checks always run. Each
                        // check reads its own slot, and skipping one would shift every later slot.
                        // The handler is rebuilt when either the view model or the params change.
                        boolean resultChanged = composerState.changedInstance(passAuthViewModel) | composerState.changed(passAuthParams);
                        Object resultHandler = composerState.rememberedValue();
                        if (resultChanged || resultHandler == ComposerConstants.EMPTY) {
                            resultHandler = new BoundHandler(passAuthViewModel, 2, passAuthParams);
                            composerState.updateRememberedValue(resultHandler);
                        }
                        Function3 onResult = (Function3) resultHandler;
                        boolean errorChanged = composerState.changed(this.errorState);
                        Object errorSetter = composerState.rememberedValue();
                        if (errorChanged || errorSetter == ComposerConstants.EMPTY) {
                            errorSetter = new StateSetter(this.errorState, 21);
                            composerState.updateRememberedValue(errorSetter);
                        }
                        Function1 onError = (Function1) errorSetter;
                        boolean startedChanged = composerState.changedInstance(passAuthViewModel);
                        Object startedRef = composerState.rememberedValue();
                        if (startedChanged || startedRef == ComposerConstants.EMPTY) {
                            startedRef = new BoundMethodRef(0, passAuthViewModel, PassAuthViewModel.class, "providerStarted", "providerStarted()V", 0, 12);
                            composerState.updateRememberedValue(startedRef);
                        }
                        Function0 onStarted = (Function0) (CallableRef) startedRef;
                        boolean finishedChanged = composerState.changedInstance(passAuthViewModel);
                        Object finishedRef = composerState.rememberedValue();
                        if (finishedChanged || finishedRef == ComposerConstants.EMPTY) {
                            finishedRef = new BoundMethodRef(0, passAuthViewModel, PassAuthViewModel.class, "providerFinished", "providerFinished()V", 0, 13);
                            composerState.updateRememberedValue(finishedRef);
                        }
                        EmptyContent.providerView(str, z, scope, onResult, onError, onStarted, (Function0) (CallableRef) finishedRef, null, composerState, 0, 128);
                        composerState.endGroup(false);
                    }
                    if (((AuthState) ((StateValue) this.uiState).getValue()).error == null && ((String) this.errorState.getValue()) == null) {
                        // Both branches open a group, and the single endGroup after the if/else
                        // closes whichever one was opened.
                        composerState.startReplaceGroup(-1794209818);
                    } else {
                        composerState.startReplaceGroup(80793670);
                        String str2 = ((AuthState) ((StateValue) this.uiState).getValue()).error;
                        DeviceUiKt.BodyText(StringResources.getString(ErrorMessages.messageRes(str2 == null ? (String) this.errorState.getValue() : str2), composerState), null, ColorTokens.ERROR, 0, composerState, 384, 10);
                    }
                    composerState.endGroup(false);
                    // The progress bar uses the title color in this variant.
                    if (z) {
                        composerState.startReplaceGroup(80798740);
                        ProgressBars.indeterminate(null, textColor, 0.0f, 0L, 0, composerState, 48, 29);
                    } else {
                        composerState.startReplaceGroup(-1794209818);
                    }
                    composerState.endGroup(false);
                    Shape cancelShape = RoundedShapes.rounded(12.0f);
                    boolean cancelChanged = composerState.changedInstance(passAuthViewModel);
                    Object cancelRef = composerState.rememberedValue();
                    if (cancelChanged || cancelRef == ComposerConstants.EMPTY) {
                        cancelRef = new BoundMethodRef(0, passAuthViewModel, PassAuthViewModel.class, "cancel", "cancel()V", 0, 14);
                        composerState.updateRememberedValue(cancelRef);
                    }
                    AppButtons.button((Function0) (CallableRef) cancelRef, null, false, cancelShape, null, null, IconCache.CANCEL_CONTENT, composerState, 805306368, 502);
                    composerState.endGroup(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                // In this variant the params field carries the view model, and the viewModel field
                // carries the auth state.
                RoomAccessViewModel roomAccessViewModel = (RoomAccessViewModel) this.params;
                MutableState authState = (MutableState) this.viewModel;
                ComposerState composerState2 = (ComposerState) obj2;
                int flags2 = (Integer) obj3;
                NodeUpdate alignment = NodeUpdate.DEFAULT_ALIGNMENT;
                if ((flags2 & 17) == 16 && composerState2.isSkipping()) {
                    composerState2.skipToGroupEnd();
                } else {
                    LayoutModifier fillMaxWidth2 = androidx.compose.foundation.layout.a_2.l(ResultUtil.scrollable(ResultKt.applyPadding(ResultKt.applyBarsPadding(ResultKt.applyEdgePadding(androidx.compose.foundation.layout.d.c))), ResultUtil.rememberScroll(composerState2)), 24.0f, 24.0f);
                    HorizontalAlignment center = Alignments.CENTER;
                    // Outer column: 24 spacing with centered children. The inner column below
                    // holds the title and description.
                    ColumnPolicy outerPolicy = ColumnPolicies.columnMeasurePolicy(new SpacedArrangement(24.0f, true, alignment), center, composerState2, 54);
                    int keyHash2 = composerState2.compoundKeyHash;
                    LocalsMap locals2 = composerState2.currentLocals();
                    LayoutModifier materialized2 = ModifierMaterializer.materialize(composerState2, fillMaxWidth2);
                    UiNode.COMPANION.getClass();
                    NodeFactory nodeFactory2 = UiNodeOps.CONSTRUCTOR;
                    composerState2.startReusableNode();
                    if (composerState2.inserting) {
                        composerState2.createNode(nodeFactory2);
                    } else {
                        composerState2.useNode();
                    }
                    NodeUpdate setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
                    ResultKt.setNodeValue(composerState2, setMeasurePolicy, outerPolicy);
                    NodeUpdate setLocals = UiNodeOps.SET_LOCALS;
                    ResultKt.setNodeValue(composerState2, setLocals, locals2);
                    NodeUpdate setKeyHash2 = UiNodeOps.SET_KEY_HASH;
                    if (composerState2.inserting || !Intrinsics.areEqual(composerState2.rememberedValue(), Integer.valueOf(keyHash2))) {
                        StringConcatKt.applyKeyHash(keyHash2, composerState2, keyHash2, setKeyHash2);
                    }
                    NodeUpdate setModifier = UiNodeOps.SET_MODIFIER;
                    ResultKt.setNodeValue(composerState2, setModifier, materialized2);
                    LayoutModifier innerModifier = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.n(EmptyModifier.INSTANCE, 560.0f, 1), 1.0f);
                    ColumnPolicy innerPolicy = ColumnPolicies.columnMeasurePolicy(new SpacedArrangement(16.0f, true, alignment), Alignments.START, composerState2, 6);
                    int innerKeyHash = composerState2.compoundKeyHash;
                    LocalsMap innerLocals = composerState2.currentLocals();
                    LayoutModifier innerMaterialized = ModifierMaterializer.materialize(composerState2, innerModifier);
                    // Nested node inside the outer column. It reuses the same factory and update
                    // operations.
                    composerState2.startReusableNode();
                    if (composerState2.inserting) {
                        composerState2.createNode(nodeFactory2);
                    } else {
                        composerState2.useNode();
                    }
                    ResultKt.setNodeValue(composerState2, setMeasurePolicy, innerPolicy);
                    ResultKt.setNodeValue(composerState2, setLocals, innerLocals);
                    if (composerState2.inserting || !Intrinsics.areEqual(composerState2.rememberedValue(), Integer.valueOf(innerKeyHash))) {
                        StringConcatKt.applyKeyHash(innerKeyHash, composerState2, innerKeyHash, setKeyHash2);
                    }
                    ResultKt.setNodeValue(composerState2, setModifier, innerMaterialized);
                    String roomTitle = StringResources.getString(R.string.room_access_auth_title, composerState2);
                    TextStyle textStyle = Typography.TITLE;
                    long titleColor = ColorTokens.PRIMARY;
                    TextViews.text(roomTitle, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerState2, 384, 1572864, 65530);
                    DeviceUiKt.BodyText(StringResources.getString(R.string.room_access_auth_description, composerState2), null, 0L, 0, composerState2, 0, 14);
                    // Closes only the inner node. Everything after this is added to the outer
                    // column.
                    composerState2.endGroup(true);
                    RoomAccessInfo roomAccessInfo = (RoomAccessInfo) ((StateValue) this.uiState).getValue();
                    boolean checking2 = ((AuthState) ((StateValue) authState).getValue()).isChecking();
                    boolean z3 = this.showProgress;
                    if (checking2) {
                        composerState2.startReplaceGroup(1977067975);
                        // Once the auth state has an error, the same line shows the failure text
                        // instead of the checking text.
                        DeviceUiKt.BodyText(StringResources.getString(((AuthState) ((StateValue) authState).getValue()).error != null ? R.string.room_access_check_failed : R.string.room_access_checking, composerState2), null, 0L, 0, composerState2, 0, 14);
                        // Retry appears only when no request is in progress. The other branch
                        // opens an empty group with a different key, so the two layouts keep
                        // separate slots.
                        if (!((AuthState) ((StateValue) authState).getValue()).inProgress) {
                            composerState2.startReplaceGroup(895066255);
                            boolean retryChanged = composerState2.changedInstance(roomAccessViewModel);
                            Object retryRef = composerState2.rememberedValue();
                            if (retryChanged || retryRef == ComposerConstants.EMPTY) {
                                retryRef = new BoundMethodRef(0, roomAccessViewModel, RoomAccessViewModel.class, "retryIdentity", "retryIdentity()V", 0, 15);
                                composerState2.updateRememberedValue(retryRef);
                            }
                            AppButtons.button((Function0) (CallableRef) retryRef, null, false, null, null, null, EmptyContent.RETRY_CONTENT, composerState2, 805306368, 510);
                        } else {
                            composerState2.startReplaceGroup(1973856871);
                        }
                        composerState2.endGroup(false);
                        composerState2.endGroup(false);
                    } else {
                        if (roomAccessInfo != null) {
                            composerState2.startReplaceGroup(1977479996);
                            String str3 = roomAccessInfo.providerUrl;
                            TaskScope scope2 = ViewModelScopes.scopeOf(roomAccessViewModel);
                            boolean resultChanged2 = composerState2.changedInstance(roomAccessViewModel) | composerState2.changed(roomAccessInfo);
                            Object resultHandler2 = composerState2.rememberedValue();
                            if (resultChanged2 || resultHandler2 == ComposerConstants.EMPTY) {
                                resultHandler2 = new BoundHandler(roomAccessViewModel, 3, roomAccessInfo);
                                composerState2.updateRememberedValue(resultHandler2);
                            }
                            Function3 onResult2 = (Function3) resultHandler2;
                            boolean errorChanged2 = composerState2.changed(this.errorState);
                            Object errorSetter2 = composerState2.rememberedValue();
                            if (errorChanged2 || errorSetter2 == ComposerConstants.EMPTY) {
                                errorSetter2 = new StateSetter(this.errorState, 22);
                                composerState2.updateRememberedValue(errorSetter2);
                            }
                            Function1 onError2 = (Function1) errorSetter2;
                            boolean startedChanged2 = composerState2.changedInstance(roomAccessViewModel);
                            Object startedRef2 = composerState2.rememberedValue();
                            if (startedChanged2 || startedRef2 == ComposerConstants.EMPTY) {
                                startedRef2 = new BoundMethodRef(0, roomAccessViewModel, RoomAccessViewModel.class, "providerStarted", "providerStarted()V", 0, 16);
                                composerState2.updateRememberedValue(startedRef2);
                            }
                            Function0 onStarted2 = (Function0) (CallableRef) startedRef2;
                            boolean finishedChanged2 = composerState2.changedInstance(roomAccessViewModel);
                            Object finishedRef2 = composerState2.rememberedValue();
                            if (finishedChanged2 || finishedRef2 == ComposerConstants.EMPTY) {
                                finishedRef2 = new BoundMethodRef(0, roomAccessViewModel, RoomAccessViewModel.class, "providerFinished", "providerFinished()V", 0, 17);
                                composerState2.updateRememberedValue(finishedRef2);
                            }
                            EmptyContent.providerView(str3, z3, scope2, onResult2, onError2, onStarted2, (Function0) (CallableRef) finishedRef2, androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.n(EmptyModifier.INSTANCE, 420.0f, 1), 1.0f), composerState2, 12582912, 0);
                        } else {
                            composerState2.startReplaceGroup(1973856871);
                        }
                        composerState2.endGroup(false);
                    }
                    // && binds tighter than ||. The error shows only when not checking and either
                    // the info has showAuthError with a state error, or a local error is set. For
                    // example, info null, not checking, errorState "x" shows the error.
                    boolean z4 = !((AuthState) ((StateValue) authState).getValue()).isChecking() && (roomAccessInfo != null && roomAccessInfo.showAuthError && ((AuthState) ((StateValue) authState).getValue()).error != null || ((String) this.errorState.getValue()) != null);
                    if (z4) {
                        composerState2.startReplaceGroup(895094863);
                        String str4 = (String) this.errorState.getValue();
                        // The local errorState takes precedence over the state error here, which
                        // is the reverse of variant 0.
                        DeviceUiKt.BodyText(StringResources.getString(ErrorMessages.messageRes(str4 == null ? ((AuthState) ((StateValue) authState).getValue()).error : str4), composerState2), null, ColorTokens.ERROR, 0, composerState2, 384, 10);
                    } else {
                        composerState2.startReplaceGroup(1973856871);
                    }
                    composerState2.endGroup(false);
                    if (z3) {
                        composerState2.startReplaceGroup(895099245);
                        // The progress bar uses the accent color in this variant, not the title
                        // color.
                        ProgressBars.indeterminate(null, ColorTokens.ACCENT, 0.0f, 0L, 0, composerState2, 48, 29);
                    } else {
                        composerState2.startReplaceGroup(1973856871);
                    }
                    composerState2.endGroup(false);
                    Shape cancelShape2 = RoundedShapes.rounded(12.0f);
                    boolean cancelChanged2 = composerState2.changedInstance(roomAccessViewModel);
                    Object cancelRef2 = composerState2.rememberedValue();
                    if (cancelChanged2 || cancelRef2 == ComposerConstants.EMPTY) {
                        cancelRef2 = new BoundMethodRef(0, roomAccessViewModel, RoomAccessViewModel.class, "cancel", "cancel()V", 0, 18);
                        composerState2.updateRememberedValue(cancelRef2);
                    }
                    CallableRef cancelAction = (CallableRef) cancelRef2;
                    LayoutModifier cancelModifier = androidx.compose.foundation.layout.d.f(EmptyModifier.INSTANCE, 48.0f, 0.0f, 2);
                    AppButtons.button((Function0) cancelAction, cancelModifier, false, cancelShape2, null, null, EmptyContent.CANCEL_CONTENT, composerState2, 805306416, 500);
                    composerState2.endGroup(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
