/*
 * Holds an index and a state object in a no-argument function whose result depends on value. Value
 * 0 reports whether a list has reached its tail, 1 builds an N.b_2, 2 looks up an entry by index,
 * and any other value passes the index to a one-argument callback.
 */
package app.compose.lambdas;

import Sb.D_2;

import h1.L_2;

import java.util.List;

import oc.B_2;

public final class DeferredAction implements Cc.a_2 {
    public final int index;
    public final Object state;
    public final int value;

    public DeferredAction(int i, int i10, Object obj) {
        this.value = i10;
        this.state = obj;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                K.A_2 listState = (K.A_2) this.state;
                K.r_2 lastItem = (K.r_2) pc.o_2.x0((List) listState.h().k);
                // For example, n of 20 and index 3 give a threshold of 16, so a last item with a
                // at 16 or more yields true. A null from x0 also yields true.
                return Boolean.valueOf(lastItem == null || lastItem.a >= listState.h().n - 1 - this.index);
            case 1:
                Cc.a_2 clickAction = (Cc.a_2) this.state;
                return new N.b_2(this.index, 0.0f, clickAction);
            case 2:
                return ((L_2) ((D_2) this.state).e_3).b.d(this.index);
            default:
                ((Cc.l) this.state).invoke(Integer.valueOf(this.index));
                return B_2.a;
        }
    }

    /**
     * Fixes value at 1, so invoke returns an N.b_2 built from the index, 0.0f and this click
     * action.
     */
    public DeferredAction(int i, Cc.a_2 clickAction) {
        this.value = 1;
        this.index = i;
        this.state = clickAction;
    }
}
