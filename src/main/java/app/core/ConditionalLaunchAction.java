/*
 * A no-argument callback that asks an Emitter gate whether a step may run and, only if it may,
 * launches a ServerResponseEntry coroutine in the given scope. It returns whether it launched. The
 * kind fixed at construction picks the step: kinds 0 and 2 test canStart and launch entry variant
 * 0, while kind 1 and any other value test canFinish and launch variant 1.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConditionalLaunchAction extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 behaves like 1.
     */
    public final int kind;
    public final Emitter gate;
    public final CoroutineScope scope;

    public ConditionalLaunchAction(Emitter emitter, CoroutineScope launchScope, int i) {
        super(0);
        this.kind = i;
        this.gate = emitter;
        this.scope = launchScope;
    }

    @Override
    public final Object invoke() {
        CoroutineScope scope;
        Emitter gate;
        boolean z = false;
        switch (this.kind) {
            case 0:
                gate = this.gate;
                if (gate.canStart()) {
                    scope = this.scope;
                    // The coroutine is scheduled right away in the scope's own context, with no
                    // extra context elements added.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerResponseEntry(gate, null, 0));
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                gate = this.gate;
                if (gate.canFinish()) {
                    scope = this.scope;
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerResponseEntry(gate, null, 1));
                    z = true;
                }
                return Boolean.valueOf(z);
            case 2:
                gate = this.gate;
                if (gate.canStart()) {
                    scope = this.scope;
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerResponseEntry(gate, null, 0));
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                gate = this.gate;
                if (gate.canFinish()) {
                    scope = this.scope;
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerResponseEntry(gate, null, 1));
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
