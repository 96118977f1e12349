/*
 * Zero-argument property that is also a target, with its accessor narrowed to ReflectGetter.
 */
package app.reflect;

public interface ReflectPropertyGetter extends ReflectProperty, ReflectTarget {
   ReflectGetter accessor();
}
