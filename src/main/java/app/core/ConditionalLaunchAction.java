package app.core;

import app.core.cq0;
import app.core.m52;
import app.core.pk0;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument action that launches a ServerResponseEntry on the given scope only when the gate
 * allows it. Kinds 0 and 2 behave the same, as do 1 and every other value.
 */
public final class ConditionalLaunchAction extends m52 implements Function0 {
    public final int kind;
    public final Emitter gate;
    public final pk0 scope;

    public ConditionalLaunchAction(Emitter emitter, pk0 launchScope, int i) {
        super(0);
        this.kind = i;
        this.gate = emitter;
        this.scope = launchScope;
    }

    @Override
    public final Object invoke() {
        pk0 scope;
        Emitter gate;
        boolean z = false;
        // The Boolean result tells the caller whether anything was launched. False means the gate
        // refused and no coroutine was started.
        switch (this.kind) {
            case 0:
                gate = this.gate;
                // Start kinds check canStart and launch entry kind 0.
                if (gate.canStart()) {
                    scope = this.scope;
                    cq0.K(scope, null, null, new ServerResponseEntry(gate, null, 0), 3);
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                gate = this.gate;
                // Finish kinds check canFinish and launch entry kind 1.
                if (gate.canFinish()) {
                    scope = this.scope;
                    cq0.K(scope, null, null, new ServerResponseEntry(gate, null, 1), 3);
                    z = true;
                }
                return Boolean.valueOf(z);
            case 2:
                gate = this.gate;
                if (gate.canStart()) {
                    scope = this.scope;
                    cq0.K(scope, null, null, new ServerResponseEntry(gate, null, 0), 3);
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                gate = this.gate;
                if (gate.canFinish()) {
                    scope = this.scope;
                    cq0.K(scope, null, null, new ServerResponseEntry(gate, null, 1), 3);
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
