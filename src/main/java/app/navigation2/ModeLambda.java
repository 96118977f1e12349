/*
 * Stores the inputs of a styled-text call and replays them on invoke. kind 0 picks
 * AppUtils.StyledTextWithStyle and any other kind picks AppUtils.StyledText. Both callees receive
 * the same modifier, text, colour, width, height, index, recomputed change flags and extra.
 */
package app.navigation2;

import app.reflect.AppUtils;

public final class ModeLambda implements Cc.o_2 {
    public final int kind;
    public final w0.r_2 modifier;
    public final String text;
    public final long color;
    public final int width;
    public final int height;
    public final int index;
    public final int changed;
    public final int extra;

    /**
     * kind is the last parameter. width, height and index are forwarded in that order, so swapping
     * arguments changes what the callee gets.
     */
    public ModeLambda(w0.r_2 modifier, String text, long color, int width, int height, int index, int changed, int extra, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.width = width;
        this.height = height;
        this.index = index;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                i0.m cast = (i0.m) p1;
                ((Integer) p2).getClass();
                // changed gets bit 0 set before i0.s_2.H. extra goes through unchanged as the
                // final argument.
                int changedFlags = i0.s_2.H(this.changed | 1);
                AppUtils.StyledTextWithStyle(this.modifier, this.text, this.color, this.width, this.height, this.index, cast, changedFlags, this.extra);
                return oc.B_2.a;
            default:
                i0.m cast2 = (i0.m) p1;
                ((Integer) p2).getClass();
                int changedFlags2 = i0.s_2.H(this.changed | 1);
                AppUtils.StyledText(this.modifier, this.text, this.color, this.width, this.height, this.index, cast2, changedFlags2, this.extra);
                return oc.B_2.a;
        }
    }
}
