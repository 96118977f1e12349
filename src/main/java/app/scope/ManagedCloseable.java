/*
 * Marker interface: an AutoCloseable that declares no further members.
 */
package app.scope;

public interface ManagedCloseable extends AutoCloseable {
}
