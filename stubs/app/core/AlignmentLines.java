package app.core;

import java.util.Collections;
import java.util.Map;

// Stand-in for the alignment lines a Compose layout reports (alignment line to position), under
// the name AlignmentLines; EMPTY reports none.
public final class AlignmentLines {
    public static final AlignmentLines EMPTY = new AlignmentLines(Collections.emptyMap());

    public final Map<Object, Integer> lines;

    public AlignmentLines(Map<Object, Integer> lines) {
        this.lines = lines;
    }
}
