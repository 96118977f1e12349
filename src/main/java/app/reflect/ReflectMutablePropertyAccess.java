/*
 * Receiver-based property that is also a target, with its accessor narrowed to ReflectSetter.
 */
package app.reflect;

public interface ReflectMutablePropertyAccess extends ReflectMutableProperty, ReflectTarget {
   ReflectSetter accessor();
}
