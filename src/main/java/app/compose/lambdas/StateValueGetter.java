/*
 * Reads a b1_2 state holder each time invoke runs. Value 0 returns its Boolean. Any other value
 * unwraps field a of the held C0.b_2 and returns it inside a new C0.b_2.
 */
package app.compose.lambdas;

import app.dordalio.M_2;

import i0.b1_2;

public final class StateValueGetter implements Cc.a_2 {
    public final b1_2 innerState;
    public final int value;

    public StateValueGetter(b1_2 state, int i) {
        this.value = i;
        this.innerState = state;
    }

    @Override
    public final Object invoke() {
        int i = this.value;
        b1_2 state = this.innerState;
        switch (i) {
            case 0:
                return (Boolean) state.getValue();
            case 1:
                // The packed long is copied into a fresh C0.b_2, so callers never get the instance
                // the state holds.
                long packed = ((C0.b_2) state.getValue()).a;
                return new C0.b_2(packed);
            default:
                A.p_2 defaults = M_2.a;
                long j = ((C0.b_2) state.getValue()).a;
                return new C0.b_2(j);
        }
    }
}
