/*
 * Base class for the label types, holding a display text fixed at construction.
 */
package app.model.label;

public abstract class Label {
    public final String text;

    public Label(String text) {
        this.text = text;
    }
}
