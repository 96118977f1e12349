/*
 * One-argument callable that reads a value from a receiver; its returnType is narrowed to
 * ReflectField.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface ReflectMutableProperty extends ReflectCallable, Function1 {
   Object get(Object receiver);

   ReflectField returnType();
}
