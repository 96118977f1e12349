/*
 * Label type with a shared INSTANCE. Equality ignores the text, so any two GendersLabel objects
 * match and hash alike. toString returns a fixed name, not the display text.
 */
package app.model.label;

public final class GendersLabel extends Label {
    public static final GendersLabel INSTANCE = new GendersLabel("Les genres");

    public GendersLabel(String text) {
        super(text);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof GendersLabel);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 2135308393;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Genders";
    }
}
