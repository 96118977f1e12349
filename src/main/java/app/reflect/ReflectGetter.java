package app.reflect;

import kotlin.jvm.functions.Function1;

/**
 * An accessor that is also a function of one argument and declares nothing of its own.
 */
public interface ReflectGetter extends ReflectAccessor, Function1 {
}
