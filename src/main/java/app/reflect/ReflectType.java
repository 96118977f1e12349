package app.reflect;

/**
 * What a callable returns (returnType): the kinds of result type below extend it and declare
 * nothing of their own.
 */
public interface ReflectType {
}
