package app.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Compose UI's AnnotatedString under the name Text: the text with string annotations
// (tag, item, start, end), as pushStringAnnotation builds them. annotationsAt is
// getStringAnnotations(tag, start, end): the annotations of that tag whose range meets the given
// one (a collapsed range meets an annotation that covers its offset).
public final class Text {
    public final String text;
    private final List<Annotation> annotations = new ArrayList<>();

    public Text(String text) {
        this.text = text;
    }

    public Text annotate(String tag, String item, int start, int end) {
        annotations.add(new Annotation(tag, item, start, end));
        return this;
    }

    public List<Annotation> annotationsAt(int start, int end, String tag) {
        List<Annotation> found = new ArrayList<>();
        for (Annotation a : annotations) {
            boolean meets = start == end ? a.start <= start && start < a.end
                    : Math.max(start, a.start) < Math.min(end, a.end);
            if (a.tag.equals(tag) && meets) {
                found.add(a);
            }
        }
        return found;
    }

    public static final class Annotation {
        public final String tag;
        public final String item;
        public final int start;
        public final int end;

        Annotation(String tag, String item, int start, int end) {
            this.tag = tag;
            this.item = item;
            this.start = start;
            this.end = end;
        }
    }
}
