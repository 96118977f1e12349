/*
 * Holds a set of resources and closes them once, in insertion order, looking up each one's
 * closeable through its own registry.
 */
package app.scope;

import java.util.LinkedHashSet;

import resources.Resource;

public final class CloseableRegistry implements AutoCloseable {
    public boolean closed;
    public final LinkedHashSet resources = new LinkedHashSet();

    @Override
    public final void close() throws Exception {
        if (this.closed) {
            return;
        }
        // The flag is set and the set cleared before any close, so a repeat call returns at once;
        // if a close throws, the rest are skipped.
        this.closed = true;
        Resource[] array = (Resource[]) this.resources.toArray(new Resource[0]);
        this.resources.clear();
        for (Resource resource : array) {
            resource.registry.lookup(resource).close();
        }
    }
}
