/*
 * kotlinx.serialization serializer for floats: the one shared instance reports a primitive FLOAT
 * descriptor, decodes by boxing decoder.decodeFloat(), and encodes by unboxing any Number to
 * float.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class FloatSerializer implements KSerializer {
    public static final FloatSerializer INSTANCE;
    public static final SerialDescriptor DESCRIPTOR;

    public FloatSerializer(){
    }

    static {
        FloatSerializer instance = new FloatSerializer();
        INSTANCE = instance;
        DESCRIPTOR = new kotlinx.serialization.internal.PrimitiveSerialDescriptor("kotlin.Float", kotlinx.serialization.descriptors.PrimitiveKind.FLOAT.INSTANCE);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return Float.valueOf(decoder.decodeFloat());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Any Number is accepted, not only Float: a Double 1.5 is written as 1.5f, and a value
        // that is not a Number fails the cast with ClassCastException.
        float value2 = ((Number) value).floatValue();
        encoder.encodeFloat(value2);
    }
}
