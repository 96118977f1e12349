/*
 * Empty marker interface that declares no methods for its implementers.
 */
package app.model.view;

public interface ViewItem {
}
