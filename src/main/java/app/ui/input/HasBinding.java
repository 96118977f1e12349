package app.ui.input;

/**
 * Implementers expose their binding object through getBinding().
 */
public interface HasBinding {
    h3.a_2 getBinding();
}
