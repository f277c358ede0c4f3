/*
 * Writes Java values as JSON through an Android JsonWriter, serving as both the object context and
 * the value context handed to pluggable encoders. encodeValue picks a form by type: null, numbers,
 * arrays, collections and String-keyed maps are written directly and recursively. Other objects go
 * to an encoder registered for their exact class, enums fall back to their name, and anything left
 * goes to the shared MapEntryEncoder. Encoders call back into addField, writeString and the other
 * write methods, so one context and one writer carry the whole nested output.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.EncodingException;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonDataEncoderContext implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Checked by checkActive before writes; the constructor sets it to true and no method here
     * changes it.
     */
    public final boolean active;
    public final JsonWriter jsonWriter;
    /**
     * Keyed by the exact runtime class: encodeValue looks up obj.getClass(), so an encoder
     * registered for a superclass or interface is not found for a subclass.
     */
    public final HashMap objectEncoders;
    /**
     * Consulted only when objectEncoders has no entry for the class; a ValueEncoder writes a bare
     * value that is not wrapped in a JSON object.
     */
    public final HashMap valueEncoders;
    /**
     * Fallback for classes with no registered encoder that are not enums; it is called after a
     * JSON object has been opened.
     */
    public final MapEntryEncoder mapEntryEncoder;
    /**
     * When true, writeField drops null members entirely, name included; when false it writes the
     * name followed by null.
     */
    public final boolean ignoreNullValues;

    /**
     * The encoder maps are kept by reference, not copied, so later changes the caller makes to
     * them are seen here.
     */
    public JsonDataEncoderContext(BufferedWriter bufferedWriter, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder mapEntryEncoder, boolean ignoreNullValues) {
        this.active = true;
        this.jsonWriter = new JsonWriter(bufferedWriter);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.mapEntryEncoder = mapEntryEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Checks run in a fixed order and the first match wins: null, Number, array, Collection, Map,
     * ObjectEncoder, ValueEncoder, enum, fallback. So an enum with a registered encoder uses that
     * encoder, and a Collection is written as an array even if an encoder is registered for its
     * class. Returns this for chaining.
     */
    public final JsonDataEncoderContext encodeValue(Object obj) {
        try {
            JsonWriter jsonWriter = this.jsonWriter;
            if (obj == null) {
                jsonWriter.nullValue();
            } else {
                // Any Number is written in JsonWriter's numeric form, ahead of any registered
                // encoder.
                if (obj instanceof Number) {
                    jsonWriter.value((Number) obj);
                } else {
                    Class cls = obj.getClass();
                    if (cls.isArray()) {
                        // Byte arrays become a single Base64 string rather than a JSON array of
                        // numbers.
                        if (obj instanceof byte[]) {
                            checkActive();
                            jsonWriter.value(Base64.encodeToString((byte[]) obj, 2));
                        } else {
                            jsonWriter.beginArray();
                            // Primitive arrays are written element by element; for example, new
                            // int[]{1, 2} gives [1,2].
                            if (obj instanceof int[]) {
                                for (int value : (int[]) obj) {
                                    jsonWriter.value(value);
                                }
                            } else if (obj instanceof long[]) {
                                for (long value : (long[]) obj) {
                                    checkActive();
                                    jsonWriter.value(value);
                                }
                            } else if (obj instanceof double[]) {
                                for (double value : (double[]) obj) {
                                    jsonWriter.value(value);
                                }
                            } else if (obj instanceof boolean[]) {
                                for (boolean value : (boolean[]) obj) {
                                    jsonWriter.value(value);
                                }
                            } else if (obj instanceof Number[]) {
                                // Boxed numbers recurse, so a null element is written as null.
                                for (Number number : (Number[]) obj) {
                                    encodeValue(number);
                                }
                            } else {
                                // Other reference arrays recurse per element; a primitive array
                                // not listed above, such as char[], short[] or float[], fails this
                                // Object[] cast with a ClassCastException that is rethrown as is.
                                for (Object element : (Object[]) obj) {
                                    encodeValue(element);
                                }
                            }
                            jsonWriter.endArray();
                        }
                    } else if (obj instanceof Collection) {
                        // Elements keep the collection's iteration order, and nested collections
                        // become nested arrays.
                        jsonWriter.beginArray();
                        Iterator iterator = ((Collection) obj).iterator();
                        while (iterator.hasNext()) {
                            encodeValue(iterator.next());
                        }
                        jsonWriter.endArray();
                    } else if (obj instanceof Map) {
                        // Entries become object members through writeField, so ignoreNullValues
                        // also drops null map values.
                        jsonWriter.beginObject();
                        for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                            Object key = entry.getKey();
                            try {
                                // The key is cast, not converted: a non-String key raises a
                                // ClassCastException, which is wrapped below in an
                                // EncodingException naming the key and its class.
                                writeField(entry.getValue(), (String) key);
                            } catch (ClassCastException e) {
                                throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                            }
                        }
                        jsonWriter.endObject();
                    } else {
                        // A registered object encoder writes members between beginObject and
                        // endObject by calling addField and the write*Field methods.
                        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
                        if (objectEncoder != null) {
                            jsonWriter.beginObject();
                            objectEncoder.encode(obj, this);
                            jsonWriter.endObject();
                        } else {
                            ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
                            if (valueEncoder != null) {
                                valueEncoder.encode(obj, this);
                            } else {
                                // An enum with no registered encoder is written as its name()
                                // string; for example, HomeSection.Recent gives "Recent".
                                if (obj instanceof Enum) {
                                    String name = ((Enum) obj).name();
                                    checkActive();
                                    jsonWriter.value(name);
                                    return this;
                                }
                                // Remaining types, String included unless a ValueEncoder is
                                // registered for it, go to mapEntryEncoder after an object is
                                // opened; with kind 0 that encoder throws an EncodingException
                                // naming the class.
                                jsonWriter.beginObject();
                                this.mapEntryEncoder.encode(obj, this);
                            }
                        }
                    }
                }
                return this;
            }
            return this;
        } catch (Throwable throwable) {
            // Any Throwable, including a checked IOException from JsonWriter, is rethrown
            // unchanged through sneakyThrow, even though this method declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Writes one named member; note that the value argument comes first and the name second.
     */
    public final JsonDataEncoderContext writeField(Object obj, String str) throws IOException {
        if (this.ignoreNullValues) {
            // With ignoreNullValues set, a null value writes nothing, so the member is absent; for
            // example, writeField(null, "a") leaves the object unchanged.
            if (obj == null) {
                return this;
            }
            checkActive();
            JsonWriter jsonWriter = this.jsonWriter;
            jsonWriter.name(str);
            encodeValue(obj);
            return this;
        }
        // Without ignoreNullValues, a null value is written as the name followed by null.
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        return encodeValue(obj);
    }

    /**
     * Throws IllegalStateException when active is false; it is called before name and value
     * writes.
     */
    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * Uses the descriptor's name as the key and goes through writeField, so ignoreNullValues also
     * applies to fields added by encoders.
     */
    @Override
    public final ObjectEncoderContext addField(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        writeField(obj, fieldDescriptor.name);
        return this;
    }

    /**
     * Writes a bare string value, for ValueEncoders that render a type as a single JSON string.
     */
    @Override
    public final ValueEncoderContext writeString(String str) throws IOException {
        checkActive();
        this.jsonWriter.value(str);
        return this;
    }

    @Override
    public final ValueEncoderContext writeBoolean(boolean value) throws IOException {
        checkActive();
        this.jsonWriter.value(value);
        return this;
    }

    /**
     * Writes the name and the int directly, skipping encodeValue and the null check, since a
     * primitive cannot be null.
     */
    @Override
    public final ObjectEncoderContext writeIntField(FieldDescriptor fieldDescriptor, int value) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext writeLongField(FieldDescriptor fieldDescriptor, long value) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    // Relanza excepciones comprobadas sin declararlas en la firma.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) throwable;
    }
}
