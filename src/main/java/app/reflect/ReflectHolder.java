/*
 * Holds a single ReflectCallable, which callable() returns.
 */
package app.reflect;

public interface ReflectHolder {
   ReflectCallable callable();
}
