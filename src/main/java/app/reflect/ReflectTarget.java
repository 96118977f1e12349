/*
 * Callable that exposes a ReflectAccessor; subtypes narrow it to a getter or a setter.
 */
package app.reflect;

public interface ReflectTarget extends ReflectCallable {
   ReflectAccessor accessor();
}
