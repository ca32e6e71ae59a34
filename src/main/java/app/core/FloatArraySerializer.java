/*
 * Encodes float arrays element by element through a composite encoder and decodes them into a
 * FloatArrayBuilder. toBuilder wraps an existing array as a builder, readElement appends each
 * decoded value to a builder, and writeContent encodes the first size values of an array.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class FloatArraySerializer extends PrimitiveArraySerializerBase {
   public static final FloatArraySerializer INSTANCE = new FloatArraySerializer(FloatSerializer.INSTANCE);

   @Override
   public final int collectionSize(Object array) {
      float[] values = (float[]) array;
      return values.length;
   }

   @Override
   public final void readElement(CompositeDecoder decoder, int index, Object builder) {
      FloatArrayBuilder floatBuilder = (FloatArrayBuilder) builder;
      float value = decoder.decodeFloatElement(this.descriptor, index);
      // Capacity is checked before the write so that the slot at position exists; with position 2,
      // the value lands in buffer[2] and position becomes 3.
      PrimitiveBuilder.ensureCapacity(floatBuilder);
      floatBuilder.buffer[floatBuilder.position++] = value;
   }

   @Override
   public final Object toBuilder(Object array) {
      float[] values = (float[]) array;
      FloatArrayBuilder floatBuilder = new FloatArrayBuilder();
      // The array itself becomes the buffer and position starts at its length, so later
      // readElement calls append after the existing values.
      floatBuilder.buffer = values;
      floatBuilder.position = values.length;
      floatBuilder.ensureCapacity(10);
      return floatBuilder;
   }

   @Override
   public final Object empty() {
      return new float[0];
   }

   @Override
   public final void writeContent(CompositeEncoder encoder, Object array, int size) {
      float[] values = (float[]) array;

      // Only indices 0 to size-1 are written, so size must not exceed values.length.
      for (int i = 0; i < size; i++) {
         encoder.encodeFloatElement(this.descriptor, i, values[i]);
      }
   }

   public FloatArraySerializer(KSerializer serializer) {
      super(serializer);
   }
}
