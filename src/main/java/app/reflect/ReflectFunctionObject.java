/*
 * Callable that is also a two-argument function, with returnType narrowed to ReflectTypeParameter.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface ReflectFunctionObject extends ReflectCallable, Function2 {
   ReflectTypeParameter returnType();
}
