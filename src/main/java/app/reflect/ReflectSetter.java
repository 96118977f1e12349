package app.reflect;

import app.actions.Function2;

/**
 * An accessor that is also a Function2 and declares nothing of its own.
 */
public interface ReflectSetter extends ReflectAccessor, Function2 {
}
