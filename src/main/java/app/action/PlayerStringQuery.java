/*
 * Keeps a PlayerView and a string key so that invoke can later pass both to a static PlayerView
 * call picked by kind.
 */
package app.action;

import com.dailymotion.player.android.sdk.PlayerView;

import Cc.a_2;

public final class PlayerStringQuery implements a_2 {
    public final String key;
    public final PlayerView target;
    public final int kind;

    public PlayerStringQuery(PlayerView target, String key, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
    }

    @Override // Cc.a_2
    public Object invoke() {
        // Kind 0 calls p, kind 1 calls l, and every other value calls n.
        switch (this.kind) {
            case 0:
                return PlayerView.p(this.target, this.key);
            case 1:
                return PlayerView.l(this.target, this.key);
            default:
                return PlayerView.n(this.target, this.key);
        }
    }
}
