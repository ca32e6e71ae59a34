/*
 * Checks JsonCodec.defaultFormat with the built-in kotlinx.serialization serializers: encoding a
 * String-to-Int map to text and decoding it back, and decoding from JsonElement trees whose
 * element kind (object, primitive or JsonNull) decides the decoder. Each test reads the same
 * defaultFormat instance.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Collections;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;

import org.junit.Test;

public class JsonCodecTest {
    /**
     * Kept as a raw KSerializer so that Java can pass it to both the encode and decode calls
     * without generic casts.
     */
    private static final KSerializer MAP = BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, IntSerializer.INSTANCE);

    @Test
    public void stringCodingRoundTripsAndRejectsTrailingContent() {
        JsonCodec json = JsonCodec.defaultFormat;
        assertEquals("{\"a\":1}", json.encodeToString(MAP, Collections.singletonMap("a", 1)));
        // Whitespace after the object is accepted.
        assertEquals(Map.of("a", 1), json.decodeFromString("{\"a\":1}  ", MAP));
        // Any non-whitespace text after the object makes decoding throw.
        assertThrows(SerializationException.class, () -> json.decodeFromString("{\"a\":1} x", MAP));
    }

    @Test
    public void treeCodingPicksTheDecoderByElementKind() {
        JsonCodec json = JsonCodec.defaultFormat;
        // A map encoded to a tree and decoded from that tree comes back equal.
        assertEquals(Map.of("b", 2), json.decodeFromJsonElement(MAP, json.encodeToJsonElement(MAP, Map.of("b", 2))));
        assertEquals(5, json.decodeFromJsonElement(IntSerializer.INSTANCE, JsonElementKt.JsonPrimitive(5)));
        // JsonNull decodes to null through the nullable form of the Int serializer.
        assertNull(json.decodeFromJsonElement(BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), JsonNull.INSTANCE));
    }
}
