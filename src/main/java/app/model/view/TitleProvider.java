package app.model.view;

/**
 * Implemented by items that expose a display title.
 */
public interface TitleProvider {
    String getTitle();
}
