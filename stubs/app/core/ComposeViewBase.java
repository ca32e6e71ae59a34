package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

// Stand-in for Compose UI's AbstractComposeView: the view a composition shows in. It composes
// content(0, composer) when attached to a window (or when content is set while attached), holds
// the nodes' views as its children, and disposes the composition when detached. Its saveable
// registry (rememberSaveable) is saved with the view's instance state, which the activity saves
// for a view with an id, and, as Compose does, in the view tree's saved-state registry under a key
// made of the parent's id (the activity's content frame), so a host without an id keeps it too.
public abstract class ComposeViewBase extends FrameLayout {
    private CompositionRoot composition;
    private CompositionParent parentComposition;
    private final SaveableRegistry saveableRegistry = new SaveableRegistry();
    private SavedStateRegistry savedStateRegistry;
    private String savedStateKey;
    private final SavedStateRegistry.SavedStateProvider savedStateProvider = saveableRegistry::save;
    private final ViewNode.Drag drag = new ViewNode.Drag();

    public ComposeViewBase(Context context) {
        super(context);
    }

    /**
     * Measures as Compose measures its root: content that fills takes the room the window offers.
     * Content taller than the window is measured at its full height and scrolls in this view, by
     * a finger's drag too.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = ViewNode.measure(this, widthMeasureSpec, heightMeasureSpec, ViewNode.SCROLL_OVERFLOW, super::onMeasure);
        if (height >= 0) {
            setMeasuredDimension(getMeasuredWidthAndState(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ViewNode.scrollWithin(this, getScrollY());
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, android.graphics.Rect rect, boolean immediate) {
        return ViewNode.scrollToShow(this, child, rect);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag.onTouch(this, e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return drag.onTouchEvent(this, e) | super.onTouchEvent(e);
    }

    /** The composable content of this view. */
    public abstract void content(int changed, ComposerState composer);

    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return true;
    }

    public void setParentCompositionContext(CompositionParent parent) {
        this.parentComposition = parent;
    }

    /** ComposeView.setContent: shows content from now on, composing at once when attached. */
    public void setContent(Object content) {
        // The subclass (ComposeHostView) keeps the content in its contentState field and the
        // attach flag in shouldCreateComposition, as ComposeView does.
        try {
            getClass().getField("shouldCreateComposition").setBoolean(this, true);
            Object state = getClass().getField("contentState").get(this);
            ((MutableState) state).setValue(content);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " keeps no content state", e);
        }
        if (isAttachedToWindow()) {
            createComposition();
        }
    }

    /** Composes now if no composition exists yet. */
    public void createComposition() {
        if (composition == null) {
            composition = new CompositionRoot(this, parentComposition);
            composition.setContent((composer, changed) -> {
                content(changed, composer);
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /** The composition of this view, or null before the first attach. */
    public CompositionRoot getComposition() {
        return composition;
    }

    public void disposeComposition() {
        if (composition != null) {
            composition.dispose();
            composition = null;
        }
    }

    /** The composition locals this view gives its content: see HostLocals. */
    LocalsMap hostLocals() {
        return HostLocals.forView(this);
    }

    /** The registry rememberSaveable saves into. */
    public SaveableRegistry saveableRegistry() {
        return saveableRegistry;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putBundle("saveable", saveableRegistry.save());
        return state;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            saveableRegistry.restore(bundle.getBundle("saveable"));
            super.onRestoreInstanceState(bundle.getParcelable("superState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /** Takes back the state saved in the view tree's saved-state registry and saves into it from now on. */
    private void attachSavedState() {
        SavedStateRegistryOwner owner = ViewTreeSavedStateRegistryOwner.get(this);
        int id = getParent() instanceof View && ((View) getParent()).getId() != View.NO_ID ? ((View) getParent()).getId() : getId();
        if (owner == null || id == View.NO_ID || savedStateRegistry != null) {
            return;
        }
        String key = "SaveableStateRegistry:" + id;
        SavedStateRegistry registry = owner.getSavedStateRegistry();
        if (registry.getSavedStateProvider(key) != null) {
            // Another host under the same parent saves there already.
            return;
        }
        if (registry.isRestored()) {
            Bundle restored = registry.consumeRestoredStateForKey(key);
            if (restored != null) {
                saveableRegistry.restore(restored);
            }
        }
        registry.registerSavedStateProvider(key, savedStateProvider);
        savedStateRegistry = registry;
        savedStateKey = key;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachSavedState();
        if (getShouldCreateCompositionOnAttachedToWindow()) {
            createComposition();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposeComposition();
        if (savedStateRegistry != null) {
            savedStateRegistry.unregisterSavedStateProvider(savedStateKey);
            savedStateRegistry = null;
        }
    }
}
