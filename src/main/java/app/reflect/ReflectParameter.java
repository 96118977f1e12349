package app.reflect;

import kotlin.jvm.functions.Function0;

/**
 * A type that is also a function of no argument and declares nothing of its own.
 */
public interface ReflectParameter extends ReflectType, Function0 {
}
