package format;

/** Builds a value holder's toString text, field by field. */
public final class DataClassHelper {
    private DataClassHelper() {
    }

    /** prefix, first, middle, second, then the label of the next field. */
    public static StringBuilder startBuilder(int first, int second, String prefix, String middle, String next) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first).append(middle).append(second).append(next);
        return builder;
    }

    /** Appends a field's value, the next label, the next value and the label after it. */
    public static void appendFields(StringBuilder builder, String value, String label, String nextValue, String nextLabel) {
        builder.append(value).append(label).append(nextValue).append(nextLabel);
    }
}
