/*
 * Holds a PlayerView so that invoke can later run one of six argument-free static PlayerView calls
 * on it.
 */
package app.action;

import com.dailymotion.player.android.sdk.PlayerView;

import Cc.a_2;

public final class PlayerQuery implements a_2 {
    public final PlayerView target;
    public final int arity;

    public PlayerQuery(PlayerView target, int arity) {
        this.arity = arity;
        this.target = target;
    }

    @Override // Cc.a_2
    public Object invoke() {
        // Arity values 0 to 4 map to q, f, m, r and o in that order; any other value, negatives
        // and 5 included, reaches a.
        switch (this.arity) {
            case 0:
                return PlayerView.q(this.target);
            case 1:
                return PlayerView.f(this.target);
            case 2:
                return PlayerView.m(this.target);
            case 3:
                return PlayerView.r(this.target);
            case 4:
                return PlayerView.o(this.target);
            default:
                return PlayerView.a(this.target);
        }
    }
}
