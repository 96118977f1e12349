/*
 * Label type exposed as INSTANCE whose equals accepts any NotesLabel. It hashes to one constant,
 * and toString yields a fixed name in place of the stored text.
 */
package app.model.label;

public final class NotesLabel extends Label {
    public static final NotesLabel INSTANCE = new NotesLabel("Les notes");

    public NotesLabel(String text) {
        super(text);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NotesLabel);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -66987240;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Notes";
    }
}
