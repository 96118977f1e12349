/*
 * Passes the stored list to the ErrorUiState's onItemsSelected callback when invoke runs. All four
 * kind branches make the same call, so kind does not change the behaviour, and the result is
 * always B_2.a.
 */
package onboarding;

import java.util.List;

import oc.B_2;

import signing.ErrorUiState;

public final class ListCallbackInvoker implements Cc.a_2 {
    public final int kind;
    public final ErrorUiState content;
    public final List source;

    public ListCallbackInvoker(ErrorUiState errorUiState, List list, int i) {
        this.kind = i;
        this.content = errorUiState;
        this.source = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The stored list goes to the callback as it is, and the same instance is used on
                // every call.
                this.content.onItemsSelected.invoke(this.source);
                break;
            case 1:
                this.content.onItemsSelected.invoke(this.source);
                break;
            case 2:
                this.content.onItemsSelected.invoke(this.source);
                break;
            default:
                this.content.onItemsSelected.invoke(this.source);
                break;
        }
        return B_2.a;
    }
}
