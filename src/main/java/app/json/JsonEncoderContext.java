/*
 * Streams objects as JSON through one JsonWriter and serves as both the object-field and the
 * single-value encoding context. encodeValue dispatches on the runtime value. Null, numbers,
 * arrays, collections and maps are written directly. After those come registered object encoders
 * (wrapped in braces), registered value encoders and enums, and last the fallback encoder. Object
 * encoders call back into the add methods, and addObject and map values pass through encodeField,
 * which recurses into encodeValue, so nesting follows the call stack. Many writes first call
 * ensureOpen, which rejects use once active is false.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import encoding.EncodingException;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import encoding.ValueEncoder;
import encoding.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonEncoderContext implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Object encoders keyed by exact runtime class; a match writes the value as a JSON object.
     */
    public final Map objectEncoders;
    /**
     * Value encoders keyed by exact runtime class; they write a bare value through the
     * ValueEncoderContext methods, with no surrounding braces.
     */
    public final Map valueEncoders;
    /**
     * Last resort in encodeValue, called inside braces after every other case misses.
     */
    public final ObjectEncoder fallbackEncoder;
    /**
     * When true, encodeField drops null-valued fields entirely, name included.
     */
    public final boolean skipNulls;
    /**
     * Checked by ensureOpen; set true in the constructor.
     */
    public final boolean active;
    public final JsonWriter writer;

    public JsonEncoderContext(
            Writer jsonWriter,
            HashMap objectEncoders,
            HashMap valueEncoders,
            MapEntryEncoder fallbackEncoder,
            boolean skipNulls
    ) {
        this.active = true;
        this.writer = new JsonWriter(jsonWriter);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override
    public final ValueEncoderContext writeString(String value) throws IOException {
        ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext addObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // Goes through encodeField, so skipNulls applies here but not to the primitive add
        // methods, which always write their field.
        encodeField(obj, fieldDescriptor.name);
        return this;
    }

    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException {
        var name = fieldDescriptor.name;
        ensureOpen();
        var jsonWriter = this.writer;
        // The name has to be written before its value, because JsonWriter pairs them in call order
        // inside an object.
        jsonWriter.name(name);
        ensureOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int value) throws IOException {
        String name = fieldDescriptor.name;
        ensureOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        ensureOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        var name = fieldDescriptor.name;
        ensureOpen();
        var jsonWriter = this.writer;
        jsonWriter.name(name);
        ensureOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext writeBoolean(boolean flag) throws IOException {
        ensureOpen();
        writer.value(flag);
        return this;
    }

    @Override
    public final ObjectEncoderContext addDouble(FieldDescriptor fieldDescriptor, double value) throws IOException {
        var name = fieldDescriptor.name;
        ensureOpen();
        var jsonWriter = this.writer;
        jsonWriter.name(name);
        ensureOpen();
        jsonWriter.value(value);
        return this;
    }

    /**
     * Dispatch order matters: Number, arrays, Collection and Map are handled before the encoder
     * maps are consulted, so an encoder registered for Integer or a List class is never reached.
     */
    public final JsonEncoderContext encodeValue(Object obj) throws IOException {
        var jsonWriter = this.writer;

        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }

        // Any Number, including boxed elements reached by recursion, is written as a JSON number.
        if (obj instanceof Number) {
            var number = (Number) obj;
            jsonWriter.value(number);
            return this;
        }

        if (obj.getClass().isArray()) {
            // Byte arrays become one Base64 string instead of an array: bytes {1, 2, 3} are
            // written as "AQID".
            if (obj instanceof byte[]) {
                var bytes = (byte[]) obj;
                ensureOpen();
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                var ints = (int[]) obj;
                int length = ints.length;
                var i = 0;
                while (i < length) {
                    jsonWriter.value(ints[i]);
                    i++;
                }
            } else if (obj instanceof long[]) {
                var longs = (long[]) obj;
                int length = longs.length;
                var i = 0;
                while (i < length) {
                    long value = longs[i];
                    ensureOpen();
                    jsonWriter.value(value);
                    i++;
                }
            } else if (obj instanceof double[]) {
                var doubles = (double[]) obj;
                int length = doubles.length;
                var i = 0;
                while (i < length) {
                    jsonWriter.value(doubles[i]);
                    i++;
                }
            } else if (obj instanceof boolean[]) {
                var booleans = (boolean[]) obj;
                int length = booleans.length;
                var i = 0;
                while (i < length) {
                    jsonWriter.value(booleans[i]);
                    i++;
                }
            } else if (obj instanceof Number[]) {
                var numbers = (Number[]) obj;
                int length = numbers.length;

                var i = 0;
                while (i < length) {
                    encodeValue(numbers[i]);
                    i++;
                }
            } else {
                var objects = (Object[]) obj;
                int length = objects.length;
                var i = 0;
                while (i < length) {
                    encodeValue(objects[i]);
                    i++;
                }
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Collection) {
            var collection = (Collection) obj;
            jsonWriter.beginArray();
            var iterator = collection.iterator();
            while (iterator.hasNext()) {
                encodeValue(iterator.next());
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Map) {
            var map = ((Map) obj).entrySet();
            jsonWriter.beginObject();
            var entryIterator = map.iterator();
            while (entryIterator.hasNext()) {
                var entry = (Map.Entry) entryIterator.next();
                try {
                    encodeField(entry.getValue(), (String) entry.getKey());
                } catch (ClassCastException e) {
                    // A non-String key fails the cast and is reported with its value and class,
                    // e.g. key 7 gives "got 7 of type class java.lang.Integer".
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", entry.getKey(), entry.getKey().getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }

        // Lookup uses getClass(), so an encoder registered for a supertype or interface does not
        // match an instance of a subclass.
        var objectEncoder = (ObjectEncoder) objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }

        var valueEncoder = (ValueEncoder) valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }

        // Enums implementing NumberedEnum are written by their number, all others by constant
        // name.
        if (obj instanceof Enum) {
            if (obj instanceof NumberedEnum) {
                var num = ((NumberedEnum) obj).getNumber();
                ensureOpen();
                jsonWriter.value(num);
            } else {
                var name = ((Enum) obj).name();
                ensureOpen();
                jsonWriter.value(name);
            }
            return this;
        }

        // With no match anywhere, the fallback encoder writes inside braces; a MapEntryEncoder of
        // type 0 here throws EncodingException naming the class.
        jsonWriter.beginObject();
        fallbackEncoder.encode(obj, this);
        jsonWriter.endObject();
        return this;
    }

    public final void ensureOpen() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * Writes one named field. With skipNulls true, ("a", null) writes nothing; with it false it
     * writes "a": null; a non-null value writes the name "a" and then the value through
     * encodeValue.
     */
    public final JsonEncoderContext encodeField(Object obj, String str) throws IOException {
        var jsonWriter = this.writer;

        if (this.skipNulls) {
            if (obj == null) {
                return this;
            }
            ensureOpen();
            jsonWriter.name(str);
            return encodeValue(obj);
        } else if (obj == null) {
            ensureOpen();
            jsonWriter.name(str);
            jsonWriter.nullValue();
            return this;
        } else {
            ensureOpen();
            jsonWriter.name(str);
            return encodeValue(obj);
        }
    }
}
