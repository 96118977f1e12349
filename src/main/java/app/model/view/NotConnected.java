/*
 * Stateless ConnectionState case exposed as INSTANCE. equals accepts any NotConnected and hashCode
 * is constant, so a separately built instance compares equal to the shared one.
 */
package app.model.view;

public final class NotConnected extends ConnectionState {
    public static final NotConnected INSTANCE = new NotConnected();

    public NotConnected() {
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NotConnected);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 461187482;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "NotConnected";
    }
}
