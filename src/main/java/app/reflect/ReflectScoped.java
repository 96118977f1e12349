/*
 * Extends Scoped and declares no members of its own.
 */
package app.reflect;

public interface ReflectScoped extends Scoped {
}
