package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Stand-in for Compose UI's LayoutNode: one node of the composition, shown as a plain Android
// view inside the ComposeHostView. A layout node is a container laid out by its measure policy
// (box: FrameLayout, column: vertical LinearLayout, row: horizontal LinearLayout); text is a
// TextView, a text field an EditText, icons and images a plain placeholder view, a dialog or
// sheet a Dialog holding a vertical container. Modifiers give click listeners, padding, sizes,
// weights and descriptions; an AndroidView node holds the view its factory makes. The policy's
// alignment becomes the container's gravity, spacedBy a gap between children, and
// SpaceBetween/Around/Evenly shares the free room. As in Compose, a container offered at most
// some room takes all of it when a child fills or is weighted along that axis (see fillSpec); a
// verticalScroll container measures its content at full height and scrolls, as does a dialog
// whose content is taller than its window, and a finger's drag scrolls them. A row too narrow
// for its children goes on in further lines, as a flow row does. A text field is at least
// TextField's 280 dp wide and masks its text under a password transformation. An icon is one
// solid square whose colour tells the icon (by its order among the icons shown) and its
// control's state (enabled, disabled, selected) apart; in a control that shows no text, its
// description (or the control's) shows beside it as a word. A text or word in a disabled control
// is dimmed, in a selected one bold and underlined. Nothing here draws or animates.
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
    /** The icon shown (an IconVector or a painter), which names it when it has no description. */
    private Object iconSource;
    private int iconColour = ICON_COLOURS[ICON_COLOURS.length - 1];
    /** The icon's description as a word beside it, while its control shows no text. */
    private TextView word;
    private boolean wordShown;
    private String wordText;
    /** The state of the control a text or icon's word is in: 0 none or enabled, 1 disabled, 2 selected; a text's own colours. */
    private int textState;
    private ColorStateList textColours;
    /** A text field under a password transformation: its text shows masked. */
    public boolean masked;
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
                edit.setMinWidth(Math.round(280 * context.getResources().getDisplayMetrics().density));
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
                return new Placeholder(context);
            case VIEW:
                return (View) viewFactory.invoke(context);
            case DIALOG: {
                Line content = new Line(context);
                content.setOrientation(LinearLayout.VERTICAL);
                content.scroll = SCROLL_OVERFLOW;
                return content;
            }
            default:
                return containerFor(axis());
        }
    }

    private ViewGroup containerFor(int axis) {
        Context context = context();
        if (axis == LayoutPolicy.BOX) {
            return new Box(context);
        }
        LinearLayout layout = new Line(context);
        layout.setOrientation(axis == LayoutPolicy.ROW ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * The measure spec a container takes for itself: Compose gives a fill or weighted child the
     * most room its parent is offered, so a container offered at most some room along an axis
     * takes all of it when a child fills (MATCH_PARENT) or is weighted along that axis.
     */
    static int fillSpec(ViewGroup group, int spec, boolean horizontal) {
        if (View.MeasureSpec.getMode(spec) != View.MeasureSpec.AT_MOST) {
            return spec;
        }
        boolean mainAxis = group instanceof LinearLayout && (((LinearLayout) group).getOrientation() == LinearLayout.HORIZONTAL) == horizontal;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (child.getVisibility() == View.GONE || lp == null) {
                continue;
            }
            if ((horizontal ? lp.width : lp.height) == ViewGroup.LayoutParams.MATCH_PARENT
                    || mainAxis && lp instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) lp).weight > 0f) {
                return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(spec), View.MeasureSpec.EXACTLY);
            }
        }
        return spec;
    }

    /** How a container scrolls: not, always (verticalScroll), or when its content is taller than offered. */
    static final int SCROLL_NONE = 0;
    static final int SCROLL_ALWAYS = 1;
    static final int SCROLL_OVERFLOW = 2;

    interface Measurer {
        void measure(int widthMeasureSpec, int heightMeasureSpec);
    }

    /** True while a host or dialog measures its content at full height to see whether it fits. */
    private static boolean probing;

    /**
     * Measures group through measure (its superclass's onMeasure) with the specs fillSpec gives. A
     * verticalScroll container measures its content at full height and takes at most the room
     * offered (none while probing: it scrolls in whatever room the rest leaves); a host or dialog
     * whose content is taller than offered measures it at full height. Returns the height group
     * takes in those cases, else -1.
     */
    static int measure(ViewGroup group, int widthMeasureSpec, int heightMeasureSpec, int scroll, Measurer measure) {
        int width = fillSpec(group, widthMeasureSpec, true);
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        boolean bounded = View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED;
        if (scroll == SCROLL_ALWAYS && (bounded || probing)) {
            measure.measure(width, unbounded);
            return bounded ? View.resolveSize(group.getMeasuredHeight(), heightMeasureSpec) : 0;
        }
        if (scroll == SCROLL_OVERFLOW && bounded) {
            boolean outer = probing;
            probing = true;
            try {
                measure.measure(width, unbounded);
            } finally {
                probing = outer;
            }
            if (group.getMeasuredHeight() > View.MeasureSpec.getSize(heightMeasureSpec)) {
                measure.measure(width, unbounded);
                return View.resolveSize(group.getMeasuredHeight(), heightMeasureSpec);
            }
        }
        measure.measure(width, fillSpec(group, heightMeasureSpec, false));
        return -1;
    }

    /** The scroll that shows rect (in child's coordinates) within group's content, as ScrollView scrolls. */
    static boolean scrollToShow(ViewGroup group, View child, Rect rect) {
        int top = rect.top + child.getTop() - child.getScrollY();
        int bottom = rect.bottom + child.getTop() - child.getScrollY();
        int y = group.getScrollY();
        if (bottom > y + group.getHeight()) {
            y = bottom - group.getHeight();
        }
        if (top < y) {
            y = top;
        }
        return scrollWithin(group, y);
    }

    /** How far group's content reaches below its bottom: the most it scrolls. */
    private static int scrollRoom(ViewGroup group) {
        int content = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            content = Math.max(content, group.getChildAt(i).getBottom());
        }
        return content + group.getPaddingBottom() - group.getHeight();
    }

    /** Scrolls group to y, kept within its content; true if it moved. */
    static boolean scrollWithin(ViewGroup group, int y) {
        y = Math.max(0, Math.min(y, scrollRoom(group)));
        if (y == group.getScrollY()) {
            return false;
        }
        group.scrollTo(group.getScrollX(), y);
        return true;
    }

    /**
     * A finger's vertical drag over a scrolling container (a host, a dialog, a verticalScroll
     * container), as ScrollView takes it: once it moves past the touch slop in a direction the
     * content can still go, the container takes the gesture from its children and scrolls with it.
     */
    static final class Drag {
        private float lastY;
        private boolean dragging;

        /** Follows e over group (from onInterceptTouchEvent and onTouchEvent); true while it drags. */
        boolean onTouch(ViewGroup group, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    int dy = Math.round(lastY - e.getY());
                    if (!dragging && Math.abs(dy) > ViewConfiguration.get(group.getContext()).getScaledTouchSlop()
                            && (dy > 0 ? group.getScrollY() < scrollRoom(group) : group.getScrollY() > 0)) {
                        dragging = true;
                        if (group.getParent() != null) {
                            group.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    if (dragging) {
                        scrollWithin(group, group.getScrollY() + dy);
                        lastY = e.getY();
                    }
                    return dragging;
                default:
                    boolean was = dragging;
                    dragging = false;
                    return was;
            }
        }

        /** From a scrolling group's onTouchEvent: it drags, and keeps a finger put down on it. */
        boolean onTouchEvent(ViewGroup group, MotionEvent e) {
            return onTouch(group, e) || e.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
    }

    private Object arrangement() {
        return measurePolicy instanceof AxisPolicy ? ((AxisPolicy) measurePolicy).arrangement : null;
    }

    private Alignment alignment() {
        Object a = measurePolicy instanceof AxisPolicy ? ((AxisPolicy) measurePolicy).alignment : null;
        return a instanceof Alignment ? (Alignment) a : null;
    }

    /** Gravity along one axis for a bias of -1 (start), 0 (center) or 1 (end). */
    private static int gravity(int bias, boolean horizontal) {
        if (bias == 0) {
            return horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
        }
        return bias > 0 ? (horizontal ? Gravity.END : Gravity.BOTTOM) : (horizontal ? Gravity.START : Gravity.TOP);
    }

    /** Where a box places its children: its content alignment. */
    private int childGravity() {
        Alignment a = alignment();
        return a == null ? Gravity.TOP | Gravity.START : gravity(a.horizontal, true) | gravity(a.vertical, false);
    }

    /** The arrangement's name (Arrangement.Center, .SpaceBetween, ...), or that of spacedBy's alignment. */
    private String arrangementName(boolean horizontal) {
        Object a = arrangement();
        Object aligned = a instanceof SpacedArrangement ? ((SpacedArrangement) a).alignment : a instanceof Spacing ? ((Spacing) a).alignment : null;
        if (aligned instanceof SpacingSpec) {
            return "Arrangement.Center";
        }
        if (aligned instanceof Alignment) {
            int bias = horizontal ? ((Alignment) aligned).horizontal : ((Alignment) aligned).vertical;
            return bias == 0 ? "Arrangement.Center" : bias > 0 ? "Arrangement.End" : "Arrangement.Start";
        }
        return String.valueOf(a);
    }

    /** Applies the policy's alignment, arrangement and spacing to this node's container. */
    private void applyPolicy() {
        if (view instanceof Line) {
            Line line = (Line) view;
            boolean row = line.getOrientation() == LinearLayout.HORIZONTAL;
            Alignment a = alignment();
            int cross = a == null ? (row ? Gravity.TOP : Gravity.START) : gravity(row ? a.vertical : a.horizontal, !row);
            String name = arrangementName(row);
            int main = name.endsWith(".Center") ? gravity(0, row) : name.endsWith(".End") || name.endsWith(".Bottom") ? gravity(1, row) : gravity(-1, row);
            line.setGravity(main | cross);
            line.spread = name.endsWith(".SpaceBetween") ? 1 : name.endsWith(".SpaceAround") ? 2 : name.endsWith(".SpaceEvenly") ? 3 : 0;
            Object arrangement = arrangement();
            float space = arrangement instanceof SpacedArrangement ? ((SpacedArrangement) arrangement).space
                    : arrangement instanceof Spacing ? ((Spacing) arrangement).space : 0f;
            if (space > 0f) {
                int px = Math.round(space * line.getResources().getDisplayMetrics().density);
                GradientDrawable gap = new GradientDrawable();
                gap.setSize(px, px);
                line.setDividerDrawable(gap);
                line.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            } else {
                line.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
            }
        } else if (view instanceof Box) {
            int g = childGravity();
            for (int i = 0; i < ((Box) view).getChildCount(); i++) {
                View child = ((Box) view).getChildAt(i);
                if (child.getLayoutParams() instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity != g) {
                    ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity = g;
                    child.requestLayout();
                }
            }
        }
    }

    /** An icon, image or spacer: as in Compose, an icon with no size is 24 dp, a spacer or image 0. */
    private final class Placeholder extends View {
        Placeholder(Context context) {
            super(context);
        }

        ViewNode node() {
            return ViewNode.this;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = icon ? Math.round(24 * getResources().getDisplayMetrics().density) : 0;
            setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        }
    }

    /** A box node's container: children placed by the box's alignment. */
    private final class Box extends FrameLayout {
        int scroll;
        final Drag drag = new Drag();

        Box(Context context) {
            super(context);
        }

        ViewNode node() {
            return ViewNode.this;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = ViewNode.measure(this, widthMeasureSpec, heightMeasureSpec, scroll, super::onMeasure);
            if (height >= 0) {
                setMeasuredDimension(getMeasuredWidthAndState(), height);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (scroll != SCROLL_NONE) {
                scrollWithin(this, getScrollY());
            }
            // An icon's word goes beside it, the two centred where the icon was placed.
            for (int i = 1; i < getChildCount(); i++) {
                View icon = getChildAt(i - 1);
                View word = getChildAt(i);
                if (icon instanceof Placeholder && ((Placeholder) icon).node().word == word) {
                    int left = (icon.getLeft() + icon.getRight() - icon.getWidth() - word.getWidth()) / 2;
                    int top = (icon.getTop() + icon.getBottom() - word.getHeight()) / 2;
                    icon.offsetLeftAndRight(left - icon.getLeft());
                    word.layout(icon.getRight(), top, icon.getRight() + word.getWidth(), top + word.getHeight());
                }
            }
        }

        @Override
        public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
            return scroll != SCROLL_NONE && scrollToShow(this, child, rect);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            return scroll != SCROLL_NONE && drag.onTouch(this, e) || super.onInterceptTouchEvent(e);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            return (scroll != SCROLL_NONE && drag.onTouchEvent(this, e)) | super.onTouchEvent(e);
        }
    }

    /** A row or column node's container; spread 1, 2, 3: SpaceBetween, SpaceAround, SpaceEvenly. */
    private static final class Line extends LinearLayout {
        int spread;
        int scroll;
        final Drag drag = new Drag();

        Line(Context context) {
            super(context);
        }

        /** While this row flows: each child's x and y in its content (two a child), else null. */
        private int[] flow;

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            flow = overflows(widthMeasureSpec) ? measureFlow(widthMeasureSpec, heightMeasureSpec) : null;
            int height = flow != null ? -1 : ViewNode.measure(this, widthMeasureSpec, heightMeasureSpec, scroll, super::onMeasure);
            if (height >= 0) {
                setMeasuredDimension(getMeasuredWidthAndState(), height);
            }
        }

        private int gap() {
            return getShowDividers() == SHOW_DIVIDER_MIDDLE && getDividerDrawable() != null ? getDividerDrawable().getIntrinsicWidth() : 0;
        }

        /** True if this row is offered less width than its children ask, none of them weighted. */
        private boolean overflows(int widthMeasureSpec) {
            if (getOrientation() != HORIZONTAL || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                return false;
            }
            int asked = getPaddingLeft() + getPaddingRight() - gap();
            int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (child.getVisibility() == GONE) {
                    continue;
                }
                if (lp.weight > 0f) {
                    return false;
                }
                child.measure(lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : unbounded, unbounded);
                asked += child.getMeasuredWidth() + gap();
            }
            return asked > MeasureSpec.getSize(widthMeasureSpec);
        }

        /**
         * Measures this row as a flow row: the children in order, each at most the row's width, one
         * that no longer fits beside the others starting a new line; within a line they take the
         * row's vertical alignment. Returns where each child goes.
         */
        private int[] measureFlow(int widthMeasureSpec, int heightMeasureSpec) {
            int room = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int gap = gap();
            int vertical = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int[] at = new int[getChildCount() * 2];
            int x = 0;
            int y = 0;
            int line = 0;
            int first = 0;
            int width = 0;
            for (int i = 0; i <= getChildCount(); i++) {
                View child = i < getChildCount() ? getChildAt(i) : null;
                if (child != null && child.getVisibility() == GONE) {
                    continue;
                }
                if (child != null) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    child.measure(lp.width >= 0 ? MeasureSpec.makeMeasureSpec(Math.min(lp.width, room), MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(room, MeasureSpec.AT_MOST),
                            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
                }
                if (child == null || x > 0 && x + child.getMeasuredWidth() > room) {
                    // The line ends: its children take their place in its height.
                    for (int j = first; j < i; j++) {
                        int free = line - getChildAt(j).getMeasuredHeight();
                        at[2 * j + 1] += vertical == Gravity.CENTER_VERTICAL ? free / 2 : vertical == Gravity.BOTTOM ? free : 0;
                    }
                    y += line + gap;
                    x = 0;
                    line = 0;
                    first = i;
                }
                if (child != null) {
                    at[2 * i] = x;
                    at[2 * i + 1] = y;
                    x += child.getMeasuredWidth() + gap;
                    width = Math.max(width, x - gap);
                    line = Math.max(line, child.getMeasuredHeight());
                }
            }
            setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(y - gap + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
            return at;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            return scroll != SCROLL_NONE && drag.onTouch(this, e) || super.onInterceptTouchEvent(e);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            return (scroll != SCROLL_NONE && drag.onTouchEvent(this, e)) | super.onTouchEvent(e);
        }

        @Override
        public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
            return scroll != SCROLL_NONE && scrollToShow(this, child, rect);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            if (flow != null) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    int x = getPaddingLeft() + flow[2 * i];
                    int y = getPaddingTop() + flow[2 * i + 1];
                    child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                }
                return;
            }
            super.onLayout(changed, l, t, r, b);
            if (scroll != SCROLL_NONE) {
                scrollWithin(this, getScrollY());
            }
            List<View> shown = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    shown.add(getChildAt(i));
                }
            }
            if (spread == 0 || shown.isEmpty()) {
                return;
            }
            boolean row = getOrientation() == HORIZONTAL;
            View first = shown.get(0);
            View last = shown.get(shown.size() - 1);
            int free = row ? getWidth() - getPaddingLeft() - getPaddingRight() - (last.getRight() - first.getLeft())
                    : getHeight() - getPaddingTop() - getPaddingBottom() - (last.getBottom() - first.getTop());
            int n = shown.size();
            for (int i = 0; free > 0 && i < n; i++) {
                int offset = spread == 1 ? (n == 1 ? 0 : free * i / (n - 1)) : spread == 2 ? free * (2 * i + 1) / (2 * n) : free * (i + 1) / (n + 1);
                if (row) {
                    shown.get(i).offsetLeftAndRight(offset);
                } else {
                    shown.get(i).offsetTopAndBottom(offset);
                }
            }
        }
    }

    public void setMeasurePolicy(Object policy) {
        Object old = this.measurePolicy;
        this.measurePolicy = policy;
        if (view != null && kind == Kind.LAYOUT) {
            int oldAxis = old instanceof LayoutPolicy ? ((LayoutPolicy) old).axis() : LayoutPolicy.COLUMN;
            if (oldAxis != axis()) {
                replaceContainer();
            } else {
                applyPolicy();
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

    /** Shows this node as the placeholder of icon (an IconVector, a painter or null). */
    public void markIcon(Object icon) {
        this.icon = true;
        this.iconSource = icon;
        if (view != null) {
            view.setBackgroundColor(iconColour);
        }
    }

    /** Icon colours, enabled: each readable on a light background; the last for an icon with no name. */
    private static final int[] ICON_COLOURS = {0xFF1E88E5, 0xFFE65100, 0xFF2E7D32, 0xFF8E24AA, 0xFFD81B60, 0xFF00897B,
            0xFF827717, 0xFF6D4C41, 0xFF757575};

    /** colour blended toward target (white or black) by the fraction part. */
    private static int blend(int colour, int target, float part) {
        int out = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            int c = (colour >> shift) & 0xFF;
            out |= Math.round(c + ((target >> shift & 0xFF) - c) * part) << shift;
        }
        return out;
    }

    /** The colour of an icon in a control: pale while disabled, dark while selected. */
    static int iconColour(int index, boolean enabled, boolean selected) {
        int colour = ICON_COLOURS[index < 0 ? ICON_COLOURS.length - 1 : index % (ICON_COLOURS.length - 1)];
        return selected ? blend(colour, 0xFF000000, 0.45f) : enabled ? colour : blend(colour, 0xFFFFFFFF, 0.7f);
    }

    /** What tells this icon from others: its description, else its vector's name, else the painter. */
    private Object iconKey() {
        return description != null ? description : iconSource instanceof IconVector ? ((IconVector) iconSource).name : iconSource;
    }

    private static boolean isControl(ModifierList.Resolved r) {
        return r.enabled != null || r.selected != null;
    }

    /** True if this node or one below it (not in a dialog) shows text or a field. */
    private boolean showsText() {
        if (kind == Kind.TEXT && text.length() > 0 || kind == Kind.TEXT_FIELD) {
            return true;
        }
        for (ViewNode child : children) {
            if (child.kind != Kind.DIALOG && child.showsText()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives each icon below nodes its colour, by its key's order among the keys shown (keys) and by
     * the state of the control it is in (the nearest clickable or selectable node, with state
     * control), and its word where that control shows no text.
     */
    static void markIcons(List<ViewNode> nodes, ViewNode control, ModifierList.Resolved state, Map<Object, Integer> keys) {
        for (ViewNode node : nodes) {
            ModifierList.Resolved own = ModifierList.resolve(node.modifier, 1f);
            ViewNode c = isControl(own) ? node : node.kind == Kind.DIALOG ? null : control;
            ModifierList.Resolved s = c == node ? own : c == null ? null : state;
            if (node.icon) {
                Object key = node.iconKey();
                int index = -1;
                if (key != null) {
                    Integer known = keys.get(key);
                    index = known != null ? known : keys.size();
                    keys.put(key, index);
                }
                node.iconColour = iconColour(index, s == null || !Boolean.FALSE.equals(s.enabled), s != null && Boolean.TRUE.equals(s.selected));
                node.wordText = node.description != null ? node.description : s == null ? null : s.description;
                node.wordShown = c != null && node.wordText != null && !c.showsText();
                if (node.view != null) {
                    node.view.setBackgroundColor(node.iconColour);
                }
            }
            node.textState = s == null ? 0 : Boolean.TRUE.equals(s.selected) ? 2 : Boolean.FALSE.equals(s.enabled) ? 1 : 0;
            if (node.kind == Kind.TEXT && node.view != null) {
                node.applyTextState();
            }
            markIcons(node.children, c, s, keys);
        }
    }

    private View word() {
        if (word == null) {
            word = new TextView(context());
            word.setGravity(Gravity.CENTER_HORIZONTAL);
            word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        }
        word.setHintTextColor(textState == 1 ? 0x61000000 : 0xFF303030);
        markSelected(word, textState == 2);
        // A hint: the word names the icon as its description does, and is not text the screen holds.
        word.setHint(wordText);
        return word;
    }

    /** Shows the text's control state: disabled in Material's 38 % black; selected in its 87 % black, bold and underlined. */
    private void applyTextState() {
        TextView tv = (TextView) view;
        if (textColours == null && textState == 0) {
            return;
        }
        if (textColours == null) {
            textColours = tv.getTextColors();
        }
        if (textState == 0) {
            tv.setTextColor(textColours);
        } else {
            tv.setTextColor(textState == 1 ? 0x61000000 : 0xDE000000);
        }
        markSelected(tv, textState == 2);
    }

    private static void markSelected(TextView tv, boolean selected) {
        tv.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        tv.setPaintFlags(selected ? tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : tv.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    private void applyAll() {
        if (icon) {
            view.setBackgroundColor(iconColour);
        }
        applyPolicy();
        if (view instanceof TextView) {
            setText(text);
        }
        if (kind == Kind.TEXT) {
            applyTextState();
        } else if (masked) {
            ((TextView) view).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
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
        if (r.covers) {
            TypedValue background = new TypedValue();
            view.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
            view.setBackgroundColor(background.data);
            view.setClickable(true);
        }
        if (r.paddingSet) {
            view.setPadding(r.padLeft, r.padTop, r.padRight, r.padBottom);
        }
        if (r.description != null) {
            view.setContentDescription(r.description);
        }
        if (r.selected != null) {
            view.setSelected(r.selected);
        }
        if (kind == Kind.LAYOUT && view instanceof Line) {
            ((Line) view).scroll = r.scrolls ? SCROLL_ALWAYS : SCROLL_NONE;
        } else if (kind == Kind.LAYOUT && view instanceof Box) {
            ((Box) view).scroll = r.scrolls ? SCROLL_ALWAYS : SCROLL_NONE;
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
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
            if (parent instanceof Box) {
                lp.gravity = ((Box) parent).node().childGravity();
            }
            return lp;
        }
        return new ViewGroup.LayoutParams(w, h);
    }

    /** The nodes below this one, in order; syncTree shows their views. */
    void setChildren(List<ViewNode> nodes) {
        children.clear();
        children.addAll(nodes);
    }

    /** Puts the views of the children into this node's container, in order, deepest first. */
    void syncTree() {
        for (ViewNode child : children) {
            child.syncTree();
        }
        View own = view();
        if (own instanceof ViewGroup) {
            syncViews((ViewGroup) own, children);
        }
    }

    /** Makes group show the views of nodes in order (an icon's word after it); dialogs show in their own window. */
    static void syncViews(ViewGroup group, List<ViewNode> nodes) {
        int at = 0;
        for (ViewNode node : nodes) {
            if (node.kind == Kind.DIALOG) {
                node.showDialog();
                continue;
            }
            place(group, node.view(), at++, node.paramsFor(group));
            if (node.wordShown) {
                place(group, node.word(), at++, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        while (group.getChildCount() > at) {
            group.removeViewAt(group.getChildCount() - 1);
        }
    }

    private static void place(ViewGroup group, View v, int at, ViewGroup.LayoutParams params) {
        if (at < group.getChildCount() && group.getChildAt(at) == v) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
        group.addView(v, at, params);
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
