package app.core;

import java.util.Collections;
import java.util.Set;

// Stand-in for the set of code points DispatchFunction2's kind 26 refuses besides control and
// format characters and the line and paragraph separators. Its members are not in the code, so
// it holds none and only the listed classes are refused.
public final class CharFilter {
    public static final Set<Integer> excluded = Collections.emptySet();

    private CharFilter() {
    }
}
