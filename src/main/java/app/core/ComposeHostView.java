/*
 * A compose host view that renders whatever content function is held in contentState inside a
 * restartable group. While attached on API 33 or later, it also creates a callback object and
 * registers it through BackInvokedHelper. The object is built lazily from contentFactory, and on
 * API 34 or later also from parentContext and parentCoroutineContext. It is kept in the
 * composition field. Detaching unregisters it and clears the field, so each attach after a detach
 * builds a fresh one. contentState is the only state content() reads.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ComposeHostView extends ComposeViewBase {
    public final Function0 contentFactory;
    public final CompositionParent parentContext;
    public final CoroutineScope parentCoroutineContext;
    public final MutableValue contentState;
    public final boolean attachedEnabled = true;
    public Object composition;
    public boolean shouldCreateComposition;

    public ComposeHostView(Context context, Function0 contentFactory, CompositionParent parentContext, CoroutineScope parentCoroutineContext) {
        super(context);
        this.contentFactory = contentFactory;
        this.parentContext = parentContext;
        this.parentCoroutineContext = parentCoroutineContext;
        // Starts as DefaultContent.content under the default equality policy. Replacing the stored
        // function through this state changes what content() invokes.
        this.contentState = PassUtils.createMutableState(DefaultContent.content, StatePolicies.defaultPolicy);
    }

    @Override
    public final void content(int i, ComposerState composerState) {
        composerState.startGroup(576708319);
        // ORs the incoming flags with 4 when the composer reports this view as changed, and with 2
        // when it is unchanged.
        int dirtyFlag = i | (composerState.changed(this) ? 4 : 2);
        // The body is skipped only when the low two bits equal 2 and the composer is skipping. For
        // example, i=0 with the view unchanged gives 2, so the group is skipped. i=1 gives 1|2=3,
        // so the body always runs.
        if ((dirtyFlag & 3) != 2 || !composerState.isSkipping()) {
            ((Function2) this.contentState.getValue()).invoke(composerState, 0);
        } else {
            composerState.skipGroup();
        }
        // endGroup returns null when nothing in the group can be invalidated. In that case no
        // restart block is installed.
        RestartScope endRestartGroupScope = composerState.endGroup();
        if (endRestartGroupScope != null) {
            // The restart block re-enters this content with the same i and this view when the
            // group is invalidated.
            endRestartGroupScope.block = new RestartLambda(i, 10, this);
        }
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return shouldCreateComposition;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.attachedEnabled) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                // Reused when an attach happens without a detach in between. onDetachedFromWindow
                // always nulls the field, so the next attach recreates it.
                if (this.composition == null) {
                    Function0 factory = this.contentFactory;
                    // API 34 and later wraps an animation-aware callback built from all three
                    // constructor inputs. API 33 builds one from the factory alone.
                    Object created = sdkInt >= 34 ? BackCallbacks.wrap(BackAnimationCallbacks.create(factory, this.parentContext, this.parentCoroutineContext)) : BackInvokedHelper.createCallback(factory);
                    this.composition = created;
                }
                // Registers on every attach at API 33 or later, including when the existing object
                // was reused.
                BackInvokedHelper.register(this, this.composition);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT >= 33) {
            // Mirrors the API 33 or later registration in onAttachedToWindow. Below 33 nothing was
            // registered, so nothing is removed.
            BackInvokedHelper.unregister(this, this.composition);
        }
        // Cleared on all API levels so that a later attach never re-registers a stale object.
        this.composition = null;
    }
}
