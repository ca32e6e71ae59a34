/*
 * A kotlinx.serialization collection serializer for lists that uses ArrayList both as the decode
 * builder and as the result. Its descriptor wraps the element serializer's descriptor as an
 * ArrayList descriptor. When decoding, the base class creates a builder, inserts each element and
 * converts the builder with toResult. When encoding, it uses collectionSize and
 * collectionIterator.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ListValueSerializer extends kotlinx.serialization.internal.CollectionSerializer {
    public final SerialDescriptor descriptor;

    public ListValueSerializer(KSerializer kSerializer) {
        super(kSerializer);
        // Calling getClass throws NullPointerException for a null serializer.
        kSerializer.getClass();
        this.descriptor = new kotlinx.serialization.internal.ArrayListClassDesc(Objects.requireNonNull(kSerializer.getDescriptor()));
    }

    @Override
    public final Object builder(int size) {
        // The size hint is ignored; the list grows as elements are inserted.
        return new ArrayList();
    }

    @Override
    public final int builderSize(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        arrayList.getClass();
        return arrayList.size();
    }

    @Override
    public final int collectionSize(Object obj) {
        Collection collection = (Collection) obj;
        collection.getClass();
        return collection.size();
    }

    @Override
    public final Iterator collectionIterator(Object obj) {
        Collection collection = (Collection) obj;
        collection.getClass();
        return collection.iterator();
    }

    @Override
    public final Object toBuilder(Object obj, int size) {
        throw null;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object toResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        arrayList.getClass();
        // The builder itself is returned as the result, with no copy made.
        return arrayList;
    }

    @Override
    public final void insert(Object obj, int i, Object obj2) {
        ArrayList arrayList = (ArrayList) obj;
        arrayList.getClass();
        // add(i, x) needs i between 0 and the current size. A larger index throws
        // IndexOutOfBoundsException, and a smaller one shifts the later elements.
        arrayList.add(i, obj2);
    }
}
