/*
 * Object encoder whose behavior is fixed by a type code at construction; type 1 writes a Map.Entry
 * as a key field and a value field, and the other codes raise an error naming the class.
 */
package app.json;

import descriptors.MapEntryFields;

import encoding.EncodingException;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    /**
     * Selects the branch in encode; only 1 produces output.
     */
    public final int type;

    public MapEntryEncoder(int type) {
        this.type = type;
    }

    // Type 1 writes a map entry's key and value; every other type rejects the object
    @Override
    public final void encode(Object obj, Object target) throws IOException {
        switch (type) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                // An object that is not a Map.Entry fails this cast with ClassCastException rather
                // than EncodingException.
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext context = (ObjectEncoderContext) target;
                // Both fields go through addObject, so the context's skipNulls rule can drop a
                // null key or value.
                context.addObject(MapEntryFields.KEY, entry.getKey());
                context.addObject(MapEntryFields.VALUE, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
