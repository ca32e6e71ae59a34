package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for the holder of the callback an animated float state calls after each change, under
// the name ChangeNotifier.
public final class ChangeNotifier {
    public final Function0 onChange;

    public ChangeNotifier(Function0 onChange) {
        this.onChange = onChange;
    }
}
