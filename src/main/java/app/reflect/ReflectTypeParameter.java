/*
 * A reflected type that is also a function of two arguments.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface ReflectTypeParameter extends ReflectType, Function2 {
}
