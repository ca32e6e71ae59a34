package app.core.iterables;

// Stand-in for the renamed source SwitchIterable's other kinds iterate: it produces its elements
// one at a time.
public interface ProducerSource {
    boolean hasNext();

    Object next();
}
