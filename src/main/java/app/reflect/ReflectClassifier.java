/*
 * Annotated type returned by CallableView.getReturnType; it declares nothing further.
 */
package app.reflect;

public interface ReflectClassifier extends Annotated {
}
