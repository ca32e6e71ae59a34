/*
 * Serializes double arrays through the primitive-array serializer base. The base class encodes by
 * asking collectionSize for a length and then calling writeContent. It decodes by turning an array
 * into a DoubleArrayBuilder with toBuilder and appending each decoded element through readElement.
 * Element coding uses the base's descriptor, with DoubleSerializer supplying the per-element
 * serializer in the shared instance.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.DoubleSerializer;

public final class DoubleArraySerializer extends PrimitiveArraySerializerBase {

    /**
     * Shared instance whose element serializer is kotlinx's DoubleSerializer.
     */
    public static final DoubleArraySerializer instance = new DoubleArraySerializer(DoubleSerializer.INSTANCE);

    public DoubleArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        double[] array = (double[]) obj;
        array.getClass();
        return array.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int i, Object obj) {
        DoubleArrayBuilder b = (DoubleArrayBuilder) obj;
        b.getClass();
        double decodeDoubleElement = decoder.decodeDoubleElement(descriptor, i);
        // ensureCapacity must run before the write so that data has a slot at index size; without
        // it a full builder would throw ArrayIndexOutOfBoundsException.
        PrimitiveBuilder.ensureCapacity(b);
        double[] dArr = b.data;
        // The element goes at the old size and size is advanced by one, so with size 3 the value
        // lands in data[3] and size becomes 4.
        int i2 = b.size;
        b.size = i2 + 1;
        dArr[i2] = decodeDoubleElement;
    }

    @Override
    public final Object toBuilder(Object obj) {
        double[] array = (double[]) obj;
        array.getClass();
        DoubleArrayBuilder builder = new DoubleArrayBuilder();
        // The builder uses the given array itself as storage, with size set to its full length, so
        // decoded elements are appended after the existing values.
        builder.data = array;
        builder.size = array.length;
        builder.grow(10);
        return builder;
    }

    @Override
    public final Object empty() {
        return new double[0];
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object obj, int i) {
        double[] array = (double[]) obj;
        encoder.getClass();
        array.getClass();
        // Only the first i elements are written, where i is the size the caller passes, so
        // trailing slots beyond it are never encoded.
        for (int i2 = 0; i2 < i; i2++) {
            encoder.encodeDoubleElement(descriptor, i2, array[i2]);
        }
    }
}
