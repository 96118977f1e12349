/*
 * Accessor that is also a two-argument function and declares nothing else.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface ReflectSetter extends ReflectAccessor, Function2 {
}
