/*
 * Stateless MainBroadcastType case shared through INSTANCE. Any two NoneItem objects are equal and
 * share one fixed hash code, so fresh instances still match the singleton.
 */
package app.model.view;

public final class NoneItem extends MainBroadcastType {
    public static final NoneItem INSTANCE = new NoneItem();

    public NoneItem() {
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NoneItem);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1365206685;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "None";
    }
}
