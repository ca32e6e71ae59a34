package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Stand-in for Compose animation's EnterTransition under the name EnterAnimation: the parts it is
// made of (fade, slide, ...), kept as names and joined by plus. The stand-in animates nothing:
// AnimatedVisibility shows or hides its content at once.
public final class EnterAnimation {
    public final List<String> parts;

    public EnterAnimation(String part) {
        this(Collections.singletonList(part));
    }

    private EnterAnimation(List<String> parts) {
        this.parts = Collections.unmodifiableList(parts);
    }

    public EnterAnimation plus(EnterAnimation other) {
        List<String> all = new ArrayList<>(parts);
        all.addAll(other.parts);
        return new EnterAnimation(all);
    }

    @Override
    public String toString() {
        return "EnterTransition" + parts;
    }
}
