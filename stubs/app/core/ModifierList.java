package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose UI's CombinedModifier / Modifier companion: the one concrete modifier
// type, an immutable list of elements. It implements every name the code gives Modifier.
public final class ModifierList implements UiModifier, ModifierChain, PaddingModifier, LayoutModifier, ModifierRoot, BaseModifier,
        EmptyModifier, ModifierHolder, lo2 {
    public static final ModifierList EMPTY = new ModifierList(Collections.emptyList());

    private final List<Object> elements;

    private ModifierList(List<Object> elements) {
        this.elements = elements;
    }

    public static ModifierList of(Object element) {
        // A null modifier gives the empty chain here, and a non-modifier element is wrapped as
        // one; Compose's then takes only a non-null Modifier.
        if (element == null) {
            return EMPTY;
        }
        if (element instanceof ModifierList) {
            return (ModifierList) element;
        }
        if (element instanceof UiModifier) {
            return new ModifierList(new ArrayList<>(((UiModifier) element).elements()));
        }
        List<Object> list = new ArrayList<>(1);
        list.add(element);
        return new ModifierList(Collections.unmodifiableList(list));
    }

    public static ModifierList concat(UiModifier a, UiModifier b) {
        if (a == null || a.elements().isEmpty()) {
            return of(b);
        }
        if (b == null || b.elements().isEmpty()) {
            return of(a);
        }
        List<Object> list = new ArrayList<>(a.elements());
        list.addAll(b.elements());
        return new ModifierList(Collections.unmodifiableList(list));
    }

    /** modifier.then(element) for any modifier, including null. */
    public static ModifierList with(Object modifier, Object element) {
        return concat(of(modifier), of(element));
    }

    @Override
    public List<Object> elements() {
        return elements;
    }

    @Override
    public String toString() {
        return "Modifier" + elements;
    }

    /** What a view node takes from a modifier chain. */
    static final class Resolved {
        Function0<?> onClick;
        Boolean enabled;
        boolean paddingSet;
        int padLeft;
        int padTop;
        int padRight;
        int padBottom;
        boolean fillWidth;
        boolean fillHeight;
        int width = -1;
        int height = -1;
        float weight;
        String description;
        String testTag;
        Boolean selected;
        boolean scrolls;
        boolean covers;
    }

    static Resolved resolve(UiModifier modifier, float density) {
        Resolved r = new Resolved();
        if (modifier == null) {
            return r;
        }
        // Elements not matched below, such as rotations, have no effect on the node, whereas
        // Compose applies them.
        for (Object e : modifier.elements()) {
            if (e instanceof ModifierElements.Click) {
                ModifierElements.Click c = (ModifierElements.Click) e;
                if (r.onClick == null) {
                    r.onClick = c.onClick;
                    r.enabled = c.enabled;
                }
            } else if (e instanceof ModifierElements.Padding) {
                ModifierElements.Padding p = (ModifierElements.Padding) e;
                r.paddingSet = true;
                // Start and end always map to left and right; Compose swaps them in right-to-left
                // layouts.
                r.padLeft += Math.round(p.start * density);
                r.padTop += Math.round(p.top * density);
                r.padRight += Math.round(p.end * density);
                r.padBottom += Math.round(p.bottom * density);
            } else if (e instanceof ModifierElements.Size) {
                ModifierElements.Size s = (ModifierElements.Size) e;
                if (s.width >= 0 && r.width < 0) {
                    r.width = Math.round(s.width * density);
                }
                if (s.height >= 0 && r.height < 0) {
                    r.height = Math.round(s.height * density);
                }
            } else if (e instanceof ModifierElements.Fill) {
                ModifierElements.Fill f = (ModifierElements.Fill) e;
                // The fill fraction is ignored, so any fill takes the whole side; Compose fills
                // only that fraction of it.
                r.fillWidth |= f.width;
                r.fillHeight |= f.height;
            } else if (e instanceof ModifierElements.Weight) {
                r.weight = ((ModifierElements.Weight) e).weight;
            } else if (e instanceof ModifierElements.Cover) {
                r.covers = true;
            } else if (e instanceof ScrollUtils.ScrollState) {
                r.scrolls = true;
            } else if (e instanceof ModifierElements.Semantics) {
                ModifierElements.Semantics s = (ModifierElements.Semantics) e;
                if (s.description != null) {
                    r.description = s.description;
                }
                if (s.testTag != null) {
                    r.testTag = s.testTag;
                }
                if (s.selected != null) {
                    r.selected = s.selected;
                }
            }
        }
        return r;
    }
}
