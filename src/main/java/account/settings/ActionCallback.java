package account.settings;

/**
 * Pairs a callback with a kind; both are fixed at construction.
 */
public final class ActionCallback {

    public final Cc.l callback;

    public final int kind;

    public ActionCallback(Cc.l click, int kind) {
        this.kind = kind;
        this.callback = click;
    }
}
