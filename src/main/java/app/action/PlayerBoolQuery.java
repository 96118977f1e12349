/*
 * Holds a PlayerView and a boolean until a later no-argument invoke passes both to one of two
 * static PlayerView calls. The constructor used decides which call.
 */
package app.action;

import com.dailymotion.player.android.sdk.PlayerView;

import Cc.a_2;

public final class PlayerBoolQuery implements a_2 {
    public final boolean value;
    public final PlayerView target;
    public final int kind;

    /**
     * Target-first argument order sets kind 0, so invoke calls PlayerView.j.
     */
    public PlayerBoolQuery(PlayerView target, boolean value) {
        this.kind = 0;
        this.target = target;
        this.value = value;
    }

    /**
     * Value-first argument order sets kind 1, so invoke calls PlayerView.i instead.
     */
    public PlayerBoolQuery(boolean value, PlayerView target) {
        this.kind = 1;
        this.value = value;
        this.target = target;
    }

    @Override // Cc.a_2
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return PlayerView.j(this.target, this.value);
            default:
                return PlayerView.i(this.target, this.value);
        }
    }
}
