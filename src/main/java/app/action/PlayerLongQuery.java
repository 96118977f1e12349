/*
 * Holds a target and a long until invoke hands the long either to a PlayerView call or to a
 * bookmark repository lookup, depending on kind.
 */
package app.action;

import graphics.geometry.matrix.BookmarkRepository;
import graphics.geometry.matrix.ErrorUiState;

import com.dailymotion.player.android.sdk.PlayerView;

import Cc.a_2;

public final class PlayerLongQuery implements a_2 {
    public final Object target;
    public final long value;
    public final int kind;

    /**
     * The target must match kind: a PlayerView for 0, and for any other kind an object that passes
     * both the ErrorUiState and BookmarkRepository casts, or invoke throws ClassCastException.
     */
    public PlayerLongQuery(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // Cc.a_2
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return PlayerView.k((PlayerView) this.target, this.value);
            default:
                return ((BookmarkRepository) (ErrorUiState) this.target).get(this.value);
        }
    }
}
