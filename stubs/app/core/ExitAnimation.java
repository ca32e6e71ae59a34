/*
 * Keeps part names only and animates nothing, unlike Compose's ExitTransition.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Stand-in for Compose animation's ExitTransition under the name ExitAnimation; see
// EnterAnimation.
public final class ExitAnimation {
    public final List<String> parts;

    public ExitAnimation(String part) {
        this(Collections.singletonList(part));
    }

    private ExitAnimation(List<String> parts) {
        this.parts = Collections.unmodifiableList(parts);
    }

    public ExitAnimation plus(ExitAnimation other) {
        List<String> all = new ArrayList<>(parts);
        all.addAll(other.parts);
        return new ExitAnimation(all);
    }

    @Override
    public String toString() {
        return "ExitTransition" + parts;
    }
}
