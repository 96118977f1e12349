/*
 * Zero-argument callable that reads its value with get(); its returnType is narrowed to
 * ReflectParameter.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface ReflectProperty extends ReflectCallable, Function0 {
   Object get();

   ReflectParameter returnType();
}
