/*
 * Contract for objects that expose one image URL as a string.
 */
package app.model.view;

public interface ImageProvider {
    String getImageUrl();
}
