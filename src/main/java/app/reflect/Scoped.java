package app.reflect;

/**
 * A declaration that has a scope; ReflectScoped extends it.
 */
public interface Scoped {
}
