package app.reflect;

/**
 * A property's accessor (ReflectTarget.accessor): its getter or setter extends it.
 */
public interface ReflectAccessor {
}
