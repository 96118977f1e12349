/*
 * Supplies a Session's data by kind: kind 0 returns the stored value, and any other kind calls the
 * factory on every invoke, with nothing cached.
 */
package app.scope;

import functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Session owner;

    public ValueSupplier(Session session, int i) {
        this.kind = i;
        this.owner = session;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.value;
            default:
                return this.owner.factory.create();
        }
    }
}
