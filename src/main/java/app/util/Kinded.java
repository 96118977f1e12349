package app.util;

/**
 * Something of a kind; ReflectFunction extends it.
 */
public interface Kinded {
}
