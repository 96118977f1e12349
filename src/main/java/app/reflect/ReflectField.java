package app.reflect;

import kotlin.jvm.functions.Function1;

/**
 * A type that is also a function of one argument and declares nothing of its own.
 */
public interface ReflectField extends ReflectType, Function1 {
}
