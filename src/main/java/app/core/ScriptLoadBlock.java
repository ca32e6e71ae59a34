package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads funscript text into the script store under its file name (kind 3); gives whether it
 * loaded.
 */
public final class ScriptLoadBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsRepository loader;
    public final String script;
    public final String name;
    public final int kind;

    public ScriptLoadBlock(SettingsRepository loader, String script, String name, Continuation continuation, int kind) {
        super(2, continuation);
        this.loader = loader;
        this.script = script;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScriptLoadBlock(this.loader, this.script, this.name, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScriptLoadBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return this.loader.load(this.script, this.name);
    }
}
