package app.core;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Stand-in for the focus search's onFound lambdas of Compose UI's AndroidComposeView key handling
// (kinds 0 and 1, the same body at two call sites): the found target, here a view under the host,
// is asked to take focus in the request's direction; its answer is the lambda's.
public final class FocusMoveCallback extends Lambda implements Function1 {
    public final FocusRequest request;
    public final int kind;

    public FocusMoveCallback(FocusRequest request, int kind) {
        super(1);
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target) {
        return Boolean.valueOf(FocusDirectionUtil.requestFocusInDirection((View) target, FocusDirectionUtil.toAndroidDirection(request.direction), null));
    }
}
