/*
 * Label type exposed as INSTANCE. Every DateLabel equals every other regardless of text and all
 * share one constant hash code. toString gives a fixed name rather than the stored text.
 */
package app.model.label;

public final class DateLabel extends Label {
    public static final DateLabel INSTANCE = new DateLabel("Date");

    public DateLabel(String text) {
        super(text);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DateLabel);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1521548407;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Date";
    }
}
