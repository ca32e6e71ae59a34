package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for the Runnable Compose UI's AndroidComposeView posts a command in (kind 1): it runs the
// function.
public final class FunctionRunnable implements Runnable {
    public final int kind;
    public final Function0 function;

    public FunctionRunnable(int kind, Function0 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void run() {
        function.invoke();
    }
}
