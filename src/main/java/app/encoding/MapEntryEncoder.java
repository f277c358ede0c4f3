/*
 * Encodes in a fixed mode chosen at construction. In one mode it writes a Map.Entry as an object
 * with a key field and a value field through addField; in every other mode it throws an
 * EncodingException naming the object's class. JsonDataEncoderContext uses an instance as the
 * fallback for types that have no encoder.
 */
package app.encoding;

import descriptors.MapEntryFields;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    // 0: tipo sin codificador registrado; 1: entrada de un Map.
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        switch (kind) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) object;
                ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
                // The context's addField applies its own null handling to both the key and the
                // value.
                objectEncoderContext.addField(MapEntryFields.KEY, entry.getKey());
                objectEncoderContext.addField(MapEntryFields.VALUE, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
        }
    }
}
