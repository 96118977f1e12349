package x;

import androidx.collection.MutableScatterMap;

/**
 * The scatter map's published internals (its slot lookup and backing arrays), which Kotlin code
 * outside the library can't name; the members in Collections.kt read them here.
 */
final class ScatterMapInternals {
    private ScatterMapInternals() {
    }

    static int findInsertIndex(MutableScatterMap<Object, Object> map, Object key) {
        return map.findInsertIndex(key);
    }

    static long[] metadata(MutableScatterMap<Object, Object> map) {
        return map.metadata;
    }

    static Object[] keys(MutableScatterMap<Object, Object> map) {
        return map.keys;
    }

    static Object[] values(MutableScatterMap<Object, Object> map) {
        return map.values;
    }
}
