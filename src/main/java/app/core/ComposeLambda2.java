/*
 * A two-argument function run with a composer, with two bodies chosen by kind. Kind 0 forwards six
 * captured values to EmptyContent.renderContent. Kind 1 remembers a ViewportScriptInjector keyed
 * on captured objects and passes it to FlowUtil.iconButton. The captured values sit in six untyped
 * fields whose meaning depends on kind, so each constructor and the matching branch of invoke must
 * agree on which slot holds what.
 */
package app.core;

import android.content.Context;

import com.nornerix.app.MainActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * ComposeLambda2
 * 两种可组合内容：列表内容与按钮
 */
public final class ComposeLambda2 implements Function2 {
    /**
     * Fixed by the constructor used: the first sets 0 and the second sets 1. Any value other than
     * 0 runs the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object context;
    public final Object state;
    
    public ComposeLambda2(List list, Function0 onBackPressed, Function1 onInit,
                   Function1 callback, Function0 onDispose, ContentState state, int kind) {
        // The slots are filled crosswise: onInit goes into fourth, onDispose into third and
        // callback into context. Case 0 of invoke reads back from the same slots.
        this.kind = 0;
        this.first = list;
        this.second = onBackPressed;
        this.fourth = onInit;
        this.context = callback;
        this.third = onDispose;
        this.state = state;
    }
    
    public ComposeLambda2(EnConfig enConfig, HostHolder hostHolder, ValueHolder3 valueHolder,
                   MutableBooleanState allDisabled, Context context, MainActivity activity) {
        this.kind = 1;
        this.first = activity;
        this.second = hostHolder;
        this.third = enConfig;
        this.fourth = valueHolder;
        this.context = context;
        this.state = allDisabled;
    }
    
    @Override
    public final Object invoke(Object param1, Object param2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                ComposerState changed = (ComposerState) param1;
                List list = (List) this.first;
                Function0 onBackPressed = (Function0) this.second;
                Function1 onInit = (Function1) this.fourth;
                Function1 callback = (Function1) this.context;
                Function0 onDispose = (Function0) this.third;
                ContentState contentState = (ContentState) state;
                
                // This branch ignores param2 and passes flags computed from the constant 1
                // instead.
                int combined = UnsafeAccess.updateChangedFlags(1);
                EmptyContent.renderContent(list, onBackPressed, onInit, callback, onDispose, contentState, changed, combined);
                return unit;
            }
            default: {
                ComposerState composer = (ComposerState) param1;
                int changed = (Integer) param2;
                // When the low two bits equal 2 and the composer is skipping, the whole group is
                // skipped. Nothing is rebuilt or emitted in that case.
                int mask = changed & 3;
                if (mask == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MainActivity baseActivity = (MainActivity) this.first;
                    HostHolder hostHolder = (HostHolder) this.second;
                    EnConfig enConfig = (EnConfig) this.third;
                    ValueHolder3 valueHolder = (ValueHolder3) this.fourth;
                    Context context = (Context) this.context;
                    MutableBooleanState allDisabled = (MutableBooleanState) state;
                    
                    boolean invalidBaseActivity = composer.changed(baseActivity);
                    boolean invalidHostHolder = composer.changed(hostHolder);
                    boolean invalidEnConfig = composer.changed(enConfig);
                    boolean invalidValueHolder = composer.changed(valueHolder);
                    boolean invalidContext = composer.changed(context);
                    // The non-short-circuit | makes all five changed calls run on every pass.
                    // allDisabled is captured but is not one of the keys.
                    boolean invalid = invalidBaseActivity | invalidHostHolder | invalidEnConfig | invalidValueHolder | invalidContext;
                    
                    Object cached = composer.rememberedValue();
                    // A new injector is built only when a key changed or the slot is still empty.
                    // Later passes with the same five objects reuse the stored instance.
                    if (invalid || cached == EmptySlot.VALUE) {
                        ViewportScriptInjector injector = new ViewportScriptInjector(enConfig, hostHolder, valueHolder, allDisabled, context, baseActivity);
                        composer.updateRememberedValue(injector);
                        cached = injector;
                    }
                    
                    Function0 injector = (Function0) cached;
                    // The remembered value is passed as the Function0 first argument.
                    FlowUtil.iconButton(injector, null, false, null, null, null, ComposeHelpersKt.buttonIcon, composer, 805306368, 510);
                }
                return unit;
            }
        }
    }
}
