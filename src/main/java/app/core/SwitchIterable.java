/*
 * An Iterable whose kind of iterator depends on kind: 0 iterates a list made from a
 * CallbackSource's element array, 1 a SourceSequence, and any other value a ProducerSource. Each
 * call to iterator builds a new iterator over label.
 */
package app.core;

import app.core.iterables.ArrayIterator;
import app.core.iterables.CallbackSource;
import app.core.iterables.ProducerIterator;
import app.core.iterables.ProducerSource;
import app.core.iterables.SequenceIterator;
import app.core.iterables.SourceSequence;
import java.util.Iterator;
import kotlin.collections.ArraysKt;

public final class SwitchIterable implements Iterable, MappedMarker {
    public final int kind;
    /**
     * Its type must match what kind expects, or iterator() throws ClassCastException.
     */
    public final Object label;

    public SwitchIterable(int kind, Object label) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Iterator iterator() {
        Object object = this.label;
        switch (this.kind) {
            case 0:
                // toList copies the array, so changes made to it after this call are not seen by
                // the iterator.
                return new ArrayIterator(ArraysKt.toList((Object[]) ((CallbackSource) object).elements));
            case 1:
                Iterator weakIterator;
                SourceSequence sourceSequence = (SourceSequence) object;
                weakIterator = new SequenceIterator(sourceSequence);
                return weakIterator;
            default:
                return new ProducerIterator((ProducerSource) object);
        }
    }
}
