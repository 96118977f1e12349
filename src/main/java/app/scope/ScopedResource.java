/*
 * Declares three accessors: the open state, a name and an id.
 */
package app.scope;

public interface ScopedResource {
    boolean isOpen();

    String getName();

    String getId();
}
