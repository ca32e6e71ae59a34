package app.core;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Stand-in for Compose UI's LayoutNode: one node of the composition, shown as a plain Android
// view inside the ComposeHostView. A layout node is a container laid out by its measure policy
// (box: FrameLayout, column: vertical LinearLayout, row: horizontal LinearLayout); text is a
// TextView, a text field an EditText, icons and images a plain placeholder view, a dialog or
// sheet a Dialog holding a vertical container. Modifiers give click listeners, padding, sizes,
// weights and descriptions; an AndroidView node holds the view its factory makes. Nothing here draws, animates or measures on its own.
public class ViewNode {
    public enum Kind { LAYOUT, TEXT, TEXT_FIELD, IMAGE, DIALOG, VIEW }

    public final Kind kind;
    public Object measurePolicy;
    public UiModifier modifier = ModifierList.EMPTY;
    public LocalsMap locals = LocalsMap.EMPTY;
    public int compositeKeyHash;
    public CharSequence text = "";
    public Function1<Object, ?> onValueChange;
    public Function0<?> onDismissRequest;
    public String description;
    /** An icon: the stand-in draws no vector, so it shows as a plain solid square. */
    private boolean icon;
    /** For a VIEW node (AndroidView): makes the view from the context. */
    public Function1<Object, ?> viewFactory;

    CompositionRoot composition;
    View view;
    private Dialog dialog;
    private final List<ViewNode> children = new ArrayList<>();
    private boolean updatingText;

    public ViewNode(Kind kind) {
        this.kind = kind;
    }

    public ViewNode() {
        this(Kind.LAYOUT);
    }

    void attach(CompositionRoot composition) {
        this.composition = composition;
    }

    private Context context() {
        return composition.host.getContext();
    }

    /** The view standing for this node, made on first use. */
    public View view() {
        if (view == null) {
            view = makeView();
            applyAll();
        }
        return view;
    }

    private int axis() {
        return measurePolicy instanceof LayoutPolicy ? ((LayoutPolicy) measurePolicy).axis() : LayoutPolicy.COLUMN;
    }

    private View makeView() {
        Context context = context();
        switch (kind) {
            case TEXT:
                return new TextView(context);
            case TEXT_FIELD: {
                EditText edit = new EditText(context);
                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!updatingText && onValueChange != null && !Objects.equals(s.toString(), String.valueOf(text))) {
                            text = s.toString();
                            onValueChange.invoke(s.toString());
                        }
                    }
                });
                return edit;
            }
            case IMAGE:
                return new View(context);
            case VIEW:
                return (View) viewFactory.invoke(context);
            case DIALOG: {
                LinearLayout content = new LinearLayout(context);
                content.setOrientation(LinearLayout.VERTICAL);
                return content;
            }
            default:
                return containerFor(axis());
        }
    }

    private ViewGroup containerFor(int axis) {
        Context context = context();
        if (axis == LayoutPolicy.BOX) {
            return new FrameLayout(context);
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(axis == LayoutPolicy.ROW ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        return layout;
    }

    public void setMeasurePolicy(Object policy) {
        Object old = this.measurePolicy;
        this.measurePolicy = policy;
        if (view != null && kind == Kind.LAYOUT) {
            int oldAxis = old instanceof LayoutPolicy ? ((LayoutPolicy) old).axis() : LayoutPolicy.COLUMN;
            if (oldAxis != axis()) {
                replaceContainer();
            }
        }
    }

    private void replaceContainer() {
        ViewGroup old = (ViewGroup) view;
        ViewGroup fresh = containerFor(axis());
        List<View> moved = new ArrayList<>();
        for (int i = 0; i < old.getChildCount(); i++) {
            moved.add(old.getChildAt(i));
        }
        old.removeAllViews();
        for (View v : moved) {
            fresh.addView(v);
        }
        ViewParent parent = old.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) parent;
            int at = p.indexOfChild(old);
            p.removeViewAt(at);
            p.addView(fresh, at);
        }
        view = fresh;
        applyAll();
    }

    public void setModifier(Object modifier) {
        this.modifier = modifier instanceof UiModifier ? (UiModifier) modifier : ModifierList.EMPTY;
        if (view != null) {
            applyModifier();
        }
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (!Objects.equals(tv.getText().toString(), this.text.toString())) {
                updatingText = true;
                try {
                    tv.setText(this.text);
                } finally {
                    updatingText = false;
                }
            }
        }
    }

    public void setDescription(String description) {
        this.description = description;
        if (view != null) {
            view.setContentDescription(description);
        }
    }

    public void markIcon() {
        icon = true;
        if (view != null) {
            view.setBackgroundColor(ICON_PLACEHOLDER);
        }
    }

    private static final int ICON_PLACEHOLDER = 0xFF808080;

    private void applyAll() {
        if (icon) {
            view.setBackgroundColor(ICON_PLACEHOLDER);
        }
        if (view instanceof TextView) {
            setText(text);
        }
        if (description != null) {
            view.setContentDescription(description);
        }
        applyModifier();
    }

    private void applyModifier() {
        final ModifierList.Resolved r = ModifierList.resolve(modifier, view.getResources().getDisplayMetrics().density);
        // A disabled clickable takes no clicks, as Compose's clickable(enabled = false).
        if (r.onClick != null && !Boolean.FALSE.equals(r.enabled)) {
            final Function0<?> click = r.onClick;
            view.setOnClickListener(v -> click.invoke());
            view.setClickable(true);
        } else if (view.hasOnClickListeners() && kind != Kind.TEXT_FIELD) {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        if (r.enabled != null) {
            view.setEnabled(r.enabled);
        }
        if (r.paddingSet) {
            view.setPadding(r.padLeft, r.padTop, r.padRight, r.padBottom);
        }
        if (r.description != null) {
            view.setContentDescription(r.description);
        }
        if (r.testTag != null) {
            view.setTag(r.testTag);
        }
        layoutParams = r;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            view.setLayoutParams(paramsFor((ViewGroup) parent));
        }
    }

    private ModifierList.Resolved layoutParams;

    ViewGroup.LayoutParams paramsFor(ViewGroup parent) {
        ModifierList.Resolved r = layoutParams;
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        float weight = 0f;
        if (r != null) {
            if (r.fillWidth) {
                w = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (r.fillHeight) {
                h = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (r.width >= 0) {
                w = r.width;
            }
            if (r.height >= 0) {
                h = r.height;
            }
            weight = r.weight;
        }
        if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h, weight);
            if (weight > 0f) {
                if (((LinearLayout) parent).getOrientation() == LinearLayout.VERTICAL) {
                    lp.height = 0;
                } else {
                    lp.width = 0;
                }
            }
            return lp;
        }
        if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(w, h);
        }
        return new ViewGroup.LayoutParams(w, h);
    }

    /** Puts the views of children into this node's container, in order. */
    void setChildren(List<ViewNode> nodes) {
        children.clear();
        children.addAll(nodes);
        View own = view();
        if (own instanceof ViewGroup) {
            syncViews((ViewGroup) own, nodes);
        }
    }

    /** Makes group show the views of nodes in order; dialogs show in their own window. */
    static void syncViews(ViewGroup group, List<ViewNode> nodes) {
        int at = 0;
        for (ViewNode node : nodes) {
            if (node.kind == Kind.DIALOG) {
                node.showDialog();
                continue;
            }
            View v = node.view();
            if (at < group.getChildCount() && group.getChildAt(at) == v) {
                at++;
                continue;
            }
            ViewParent parent = v.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(v);
            }
            group.addView(v, at, node.paramsFor(group));
            at++;
        }
        while (group.getChildCount() > at) {
            group.removeViewAt(group.getChildCount() - 1);
        }
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new Dialog(context());
            View content = view();
            dialog.setContentView(content);
            dialog.setOnCancelListener(d -> {
                if (onDismissRequest != null) {
                    onDismissRequest.invoke();
                }
            });
            dialog.show();
        }
    }

    /** The node left the composition. */
    void removed() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public List<ViewNode> children() {
        return children;
    }
}
