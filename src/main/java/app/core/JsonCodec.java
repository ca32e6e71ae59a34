/*
 * Converts between objects and JSON, as text or as JsonElement trees, using a configuration and a
 * serializers module. Each call builds a new decoder or encoder around this codec and the given
 * serializer. Decoding a string uses a lexer and requires all input to be consumed. Encoding to a
 * string borrows a char buffer from a shared pool and always releases the writer.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.ClassDiscriminatorMode;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonLiteral;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public abstract class JsonCodec {
    /**
     * A shared default codec built over the empty serializers module.
     */
    public static final JsonFormat defaultFormat = new JsonFormat(new JsonConfiguration(false, false, true, "    ", "type", true, ClassDiscriminatorMode.POLYMORPHIC), SerializersModuleKt.getEmptySerializersModule());
    public final JsonConfiguration config;
    public final SerializersModule serializersModule;
    public final ErrorObserver pool;

    public JsonCodec(JsonConfiguration jsonConfiguration, SerializersModule serializersModule2) {
        this.config = jsonConfiguration;
        this.serializersModule = serializersModule2;
        this.pool = new ErrorObserver(14);
    }

    public final Object decodeFromJsonElement(KSerializer kSerializer, JsonElement jsonElement) {
        JsonDecoderBase jsonDecoderBase;
        kSerializer.getClass();
        jsonElement.getClass();
        // The decoder is chosen by element kind, and both literals and JsonNull go to the
        // primitive decoder. Any other element kind reaches Failures.fail.
        if (jsonElement instanceof JsonObject) {
            jsonDecoderBase = new ObjectDecoder(this, (JsonObject) jsonElement, null, 12);
        } else if (jsonElement instanceof JsonArray) {
            jsonDecoderBase = new ArrayDecoder(this, (JsonArray) jsonElement);
        } else if ((jsonElement instanceof JsonLiteral) || jsonElement.equals(JsonNull.INSTANCE)) {
            jsonDecoderBase = new PrimitiveDecoder(this, (JsonPrimitive) jsonElement, null);
        } else {
            Failures.fail();
            return null;
        }
        return jsonDecoderBase.decode(kSerializer);
    }

    public final Object decodeFromString(String str, KSerializer kSerializer) {
        kSerializer.getClass();
        str.getClass();
        JsonLexer jsonLexer = new JsonLexer(str);
        Object decode = new StreamDecoder(this, WriteMode.OBJ, jsonLexer, kSerializer.getDescriptor(), null).decode(kSerializer);
        // Returns only when the lexer stands at the token type checked here. Otherwise it fails
        // with a message naming the character just before currentPosition, which rejects input
        // with content after the first complete value.
        if (jsonLexer.currentTokenType() == 10) {
            return decode;
        }
        JsonLexer.fail(jsonLexer, "Expected EOF after parsing, but had " + str.charAt(jsonLexer.currentPosition - 1) + " instead", 0, null, 6);
        throw null;
    }

    public final JsonElement encodeToJsonElement(KSerializer kSerializer, Object obj) {
        kSerializer.getClass();
        ObjectRef objectRef = new ObjectRef();
        // The tree encoder hands its finished root element to the consumer, which stores it in
        // objectRef. If nothing is stored, the call throws an uninitialized-property error for
        // "result".
        new TreeEncoder(this, new ElementConsumer(14, objectRef), 1).encode(kSerializer, obj);
        Object element = objectRef.element;
        if (element != null) {
            return (JsonElement) element;
        }
        Intrinsics.throwUninitializedPropertyAccessException("result");
        throw null;
    }

    public final String encodeToString(KSerializer kSerializer, Object obj) {
        kSerializer.getClass();
        JsonStringWriter jsonStringWriter = new JsonStringWriter(2, (byte) 0);
        // Reuse a pooled buffer when one is available
        CharArrayPool charArrayPool = CharArrayPool.INSTANCE;
        char[] pooled;
        // The pool lock covers taking the last array and lowering totalSize by its length, so the
        // count and the list change together.
        synchronized (charArrayPool) {
            pooled = null;
            char[] last = (char[]) (charArrayPool.arrays.isEmpty() ? null : charArrayPool.arrays.removeLast());
            if (last != null) {
                charArrayPool.totalSize -= last.length;
                pooled = last;
            }
        }
        // Falls back to a new 128-char array when the pool is empty.
        jsonStringWriter.array = pooled == null ? new char[128] : pooled;
        try {
            new StreamEncoder(new JsonWriterAdapter(jsonStringWriter), this, WriteMode.OBJ, new ElementMarker[WriteMode.descriptors.size()]).encode(kSerializer, obj);
            // The string is taken before release. Release also runs on the catch path, so a
            // failing encode still releases the writer before rethrowing.
            String jsonStringWriter2 = jsonStringWriter.toString();
            jsonStringWriter.release();
            return jsonStringWriter2;
        } catch (Throwable th) {
            jsonStringWriter.release();
            throw th;
        }
    }
}
